/*
 * Runnable that reloads the given BrowserTab each time it is run.
 */
package app.mini.privatebrowser.browser

import app.mini.privatebrowser.webview.BrowserTab

internal class WebViewReloadRunnable(
    private val webView: BrowserTab
) : Runnable {

    override fun run() =
        webView.reload()
}
