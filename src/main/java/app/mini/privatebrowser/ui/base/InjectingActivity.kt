/*
 * Adds Dagger Android member injection on top of the back-key long-press handling in
 * LongPressBackActivity. It also exposes the injected dispatching injector to components hosted in
 * this activity.
 */
package app.mini.privatebrowser.ui.base

import android.annotation.SuppressLint
import android.os.Bundle
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

@SuppressLint("Registered")
open class InjectingActivity : LongPressBackActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that @Inject fields are set before any
        // base-class or subclass onCreate code reads them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
