/*
 * Every property reads the WebView at call time, so values follow the page now loaded and are null
 * before any load; reload and the state calls pass straight to the view.
 */
package app.mini.privatebrowser.webview

import android.os.Bundle
import android.view.View
import android.webkit.WebView

/**
 * One tab's web view, with the identity of the tab entry that it shows.
 */
class BrowserTab(val webView: WebView) {

    val view: View
        get() = webView

    /**
     * Starts at 0 and changes only when a caller sets it.
     */
    var identityId: Long = 0

    val url: String?
        get() = webView.url

    val originalUrl: String?
        get() = webView.originalUrl

    val title: String?
        get() = webView.title

    /**
     * Setting a path saves the page there as a web archive; the web view is called on its own
     * thread, as the setter may run on a worker.
     */
    var downloadPath: String? = null
        set(value) {
            field = value
            // A null path is stored but starts no save.
            if (value != null) webView.post { webView.saveWebArchive(value) }
        }

    fun reload() = webView.reload()

    fun saveState(state: Bundle) {
        webView.saveState(state)
    }

    fun restoreState(state: Bundle) {
        webView.restoreState(state)
    }
}
