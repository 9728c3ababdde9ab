package app.mini.privatebrowser

import android.app.Application
import app.mini.privatebrowser.provider.SuggestionProvider
import app.mini.privatebrowser.search.model.provider.SearchAdapterFactory
import app.mini.privatebrowser.search.repository.SearchHistory
import app.mini.privatebrowser.search.repository.SearchSettingsStore
import app.mini.privatebrowser.search.storage.ContentResolverSearchHistory
import app.mini.privatebrowser.search.storage.SearchSettingsFileStore
import app.mini.privatebrowser.ui.BrowserActivity
import app.mini.privatebrowser.webview.q.AdapterFactoryBase
import com.squareup.moshi.Moshi
import dagger.Binds
import dagger.BindsInstance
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
    fun moshi(): Moshi

    fun searchSettingsStore(): SearchSettingsStore

    fun searchHistory(): SearchHistory

    @Component.Factory
    interface Factory : AndroidInjector.Factory<BrowserApplication> {
        override fun create(@BindsInstance instance: BrowserApplication): AppComponent
    }
}

@Module
abstract class AppModule {
    @ContributesAndroidInjector
    abstract fun browserActivity(): BrowserActivity

    @Binds
    abstract fun application(application: BrowserApplication): Application

    companion object {
        @Provides
        @Singleton
        fun httpClient() = OkHttpClient()

        @Provides
        @Singleton
        fun moshi(): Moshi = Moshi.Builder().add(AdapterFactoryBase.factory).add(SearchAdapterFactory).build()

        @Provides
        @Singleton
        fun searchSettingsStore(application: Application, moshi: Moshi): SearchSettingsStore =
            SearchSettingsFileStore(application, moshi)

        @Provides
        @Singleton
        fun searchHistory(application: Application): SearchHistory =
            ContentResolverSearchHistory(application, SuggestionProvider)
    }
}
