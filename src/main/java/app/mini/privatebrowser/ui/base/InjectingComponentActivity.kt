/*
 * Adds Dagger Android member injection to BaseActivity, without long-press back handling. It also
 * exposes the injected dispatching injector to components hosted in this activity.
 */
package app.mini.privatebrowser.ui.base

import android.os.Bundle
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

open class InjectingComponentActivity : BaseActivity(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>
    override fun androidInjector(): AndroidInjector<Any> {
        return androidInjector
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate so that later onCreate code can use them.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
    }
}
