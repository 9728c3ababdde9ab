package app.mini.privatebrowser

import app.mini.privatebrowser.ui.BrowserActivity
import dagger.Component
import dagger.Module
import dagger.Provides
import dagger.android.AndroidInjectionModule
import dagger.android.AndroidInjector
import dagger.android.ContributesAndroidInjector
import javax.inject.Singleton
import okhttp3.OkHttpClient

@Singleton
@Component(modules = [AndroidInjectionModule::class, AppModule::class])
interface AppComponent : AndroidInjector<BrowserApplication> {
    @Component.Factory
    interface Factory : AndroidInjector.Factory<BrowserApplication>
}

@Module
abstract class AppModule {
    @ContributesAndroidInjector
    abstract fun browserActivity(): BrowserActivity

    companion object {
        @Provides
        @Singleton
        fun httpClient() = OkHttpClient()
    }
}
