package app.mini.privatebrowser

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.os.Build
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasAndroidInjector
import javax.inject.Inject

class BrowserApplication : Application(), HasAndroidInjector {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    lateinit var component: AppComponent
        private set

    override fun androidInjector(): AndroidInjector<Any> = androidInjector

    override fun onCreate() {
        super.onCreate()
        component = DaggerAppComponent.factory().create(this)
        component.inject(this)
        // The channel that the notification of a saved page is posted to.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                NotificationChannel(DOWNLOAD_CHANNEL, getString(R.string.downloads), NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    companion object {
        const val DOWNLOAD_CHANNEL = "app.lite.xbrowser.channel.dl.notify2"
    }
}
