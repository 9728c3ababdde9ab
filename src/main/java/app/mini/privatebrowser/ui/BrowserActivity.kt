/*
 * Keeps at most one live tab. onStart opens the entry at TabManager's current index as a WebView
 * in the container, then loads any http(s) URL from a VIEW intent. onStop copies the page's URL
 * and title into the entry, stores its index and destroys the WebView. Switching tabs, opening new
 * tabs and removing tabs all run closeCurrentTab before openTab, and every opened session is
 * attached to the shared BrowserClients.
 */
package app.mini.privatebrowser.ui

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Environment
import android.view.Menu
import android.view.MenuItem
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.documentfile.provider.DocumentFile
import app.mini.privatebrowser.R
import app.mini.privatebrowser.browser.BrowserClients
import app.mini.privatebrowser.browser.WebViewReloadRunnable
import app.mini.privatebrowser.download.data.model.DownloadItem
import app.mini.privatebrowser.legacy.extensions.saveArchive
import app.mini.privatebrowser.legacy.tabs.TabEntry
import app.mini.privatebrowser.legacy.tabs.TabListener
import app.mini.privatebrowser.legacy.tabs.TabManager
import app.mini.privatebrowser.legacy.tabs.TabSession
import app.mini.privatebrowser.legacy.tabs.ThumbnailRenderer
import app.mini.privatebrowser.legacy.tabs.WebViewProvider
import app.mini.privatebrowser.model.PresenterModel
import app.mini.privatebrowser.ui.base.InjectingActivity
import app.mini.privatebrowser.ui.base.MainPreferences
import app.mini.privatebrowser.webview.BrowserTab
import app.mini.privatebrowser.webview.WebSettingsWrapper
import app.mini.privatebrowser.webview.WebViewFactory
import java.util.concurrent.ConcurrentHashMap
import javax.inject.Inject
import okhttp3.OkHttpClient

/**
 * The launcher: shows the current tab and loads the URLs that it is sent.
 */
class BrowserActivity : InjectingActivity(), WebViewProvider, TabListener, BrowserClients.Controller,
    BrowserClients.IconStore {

    @Inject
    lateinit var okHttpClient: OkHttpClient

    lateinit var tabManager: TabManager
    lateinit var thumbnailRenderer: ThumbnailRenderer
    private lateinit var clients: BrowserClients
    private lateinit var container: FrameLayout

    /**
     * Null while no tab is open, for example while the activity is stopped.
     */
    var currentTab: TabSession? = null
        private set

    /** Page icons by the page's original URL. */
    val icons = ConcurrentHashMap<String, Bitmap>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only the tab's WebView goes in the container, which is emptied on close; the tab list is
        // added to the outer root instead.
        container = FrameLayout(this)
        setContentView(FrameLayout(this).apply {
            id = R.id.browser_root
            addView(container)
        })
        tabManager = TabManager(this, WebViewFactory(MainPreferences.getPreferences(this)))
        tabManager.setListener(this)
        thumbnailRenderer = ThumbnailRenderer(this)
        clients = BrowserClients(this, this, this, thumbnailRenderer, PresenterModel())
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start because onStop destroys the WebView. The URL comes second because
        // loadIntentUrl clears the data even when no tab exists to load it.
        openTab(tabManager.currentIndex)
        loadIntentUrl()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent lets loadIntentUrl read the new intent; while stopped there is no tab, so the
        // data waits for onStart.
        setIntent(intent)
        if (currentTab != null) loadIntentUrl()
    }

    override fun onStop() {
        closeCurrentTab(save = true)
        super.onStop()
    }

    /** Saves the current tab and its index, unless it was removed from the list. */
    private fun closeCurrentTab(save: Boolean) {
        val tab = currentTab ?: return
        if (save) {
            // The entry takes the page's URL and title before the tab goes back to TabManager.
            syncEntry(tab)
            tabManager.closeTab(tab)
            // Looked up by id because drags in the tab list move entries: a tab opened at 2 and
            // dragged to 0 is saved as 0.
            tabManager.saveCurrentIndex(tabManager.indexOfId(tab.entry.id))
        }
        container.removeAllViews()
        tab.mWebView.destroy()
        currentTab = null
    }

    /**
     * Opens the entry at index, or a new one when there is none, and shows its web view.
     */
    fun openTab(index: Int) {
        // Any index outside 0 until size, such as 0 on an empty list or -1, appends a fresh
        // TabEntry and opens that one.
        val entry = if (index in 0 until tabManager.size()) tabManager.get(index) else TabEntry().also(tabManager::add)
        val session = tabManager.openTab(this, entry, container)
        currentTab = session
        // A state that restores no page leaves the entry's URL to load.
        if (session.browserTab.url == null) entry.url?.let(session.mWebView::loadUrl)
    }

    fun switchTab(index: Int) {
        closeCurrentTab(save = true)
        openTab(index)
    }

    fun openNewTab(url: String) {
        tabManager.add(TabEntry())
        // The new entry is last: with 3 tabs before the add, this opens index 3.
        switchTab(tabManager.size() - 1)
        currentTab!!.mWebView.loadUrl(url)
    }

    /** A removed current tab gives way to the first one left. */
    fun onTabRemoved(id: Long) {
        if (currentTab?.entry?.id != id) return
        // The entry has already left the list, so nothing is synced or closed through TabManager;
        // the WebView is still destroyed.
        closeCurrentTab(save = false)
        openTab(0)
    }

    override fun onLongPressBack() {
        // This back stack entry is what onShortBackPress checks to tell whether the list is shown.
        supportFragmentManager.beginTransaction()
            .add(R.id.browser_root, TabListFragment(), TabListFragment.TAG)
            .addToBackStack(null)
            .commit()
    }

    /** The http(s) URL of a VIEW intent loads in the current tab, once. */
    private fun loadIntentUrl() {
        val uri = intent.data ?: return
        if (intent.action == Intent.ACTION_VIEW && (uri.scheme == "http" || uri.scheme == "https")) {
            currentTab?.mWebView?.loadUrl(uri.toString())
        }
        // Clearing makes each URL load once; a later onStart with the same intent finds no data.
        intent.data = null
    }

    override fun createTab(config: WebViewFactory.Config): BrowserTab {
        val webView = WebView(this)
        config.applyTo(WebSettingsWrapper(webView.settings))
        return BrowserTab(webView)
    }

    override fun onTabOpened(session: TabSession) = clients.attach(session)

    override fun getHttpClient() = okHttpClient

    /** The entry takes the page's URL and title, and the tab list is saved. */
    override fun updateTab(tab: TabSession) {
        syncEntry(tab)
        tabManager.persist()
    }

    private fun syncEntry(tab: TabSession) {
        val entry = tab.entry
        // While the page has no URL the entry is left untouched, title and flag included.
        entry.url = tab.browserTab.url ?: return
        entry.title = tab.browserTab.title
        entry.isNavigated = true
    }

    override fun onIconLoaded(url: String?, icon: Bitmap?) {
        if (url != null && icon != null) icons[url] = icon
    }

    /** Back goes back in the tab, unless the tab list is shown. */
    override fun onShortBackPress() {
        val webView = currentTab?.mWebView
        // A back stack entry means the tab list is up, so back skips the page.
        if (supportFragmentManager.backStackEntryCount == 0 && webView != null && webView.canGoBack()) webView.goBack()
        else super.onShortBackPress()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menu.add(Menu.NONE, R.id.action_reload, Menu.NONE, R.string.reload)
        menu.add(Menu.NONE, R.id.action_save_page, Menu.NONE, R.string.save_page)
        return true
    }

    /** Saves the page's web archive in the public Downloads folder, named by its title. */
    private fun savePage(tab: TabSession) {
        val folder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
        folder.mkdirs()
        // Slashes become underscores so the title stays one file name: a/b gives a_b.mht, and an
        // untitled page uses the page string.
        val name = (tab.browserTab.title ?: getString(R.string.page)).replace('/', '_') + ".mht"
        tab.browserTab.saveArchive(DocumentFile.fromFile(folder), DownloadItem(name))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val tab = currentTab ?: return super.onOptionsItemSelected(item)
        return when (item.itemId) {
            // Reload is posted to the WebView's queue rather than run in place.
            R.id.action_reload -> tab.browserTab.view.post(WebViewReloadRunnable(tab.browserTab)).let { true }
            R.id.action_save_page -> savePage(tab).let { true }
            else -> super.onOptionsItemSelected(item)
        }
    }
}
