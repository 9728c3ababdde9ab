/*
 * Takes a script's icon URL result for a tab and reports an icon to the icon store, keyed by the
 * tab's originalUrl. A usable URL is fetched on a new thread with the WebView's user agent, the
 * page URL and that page's cookies. An empty or "null" result instead reports the presenter's
 * fallback icon at once, on the calling thread.
 */
package app.mini.privatebrowser.browser

import android.webkit.CookieManager
import android.webkit.ValueCallback
import app.mini.privatebrowser.download.DownloadHelper
import app.mini.privatebrowser.legacy.tabs.TabSession
import app.mini.privatebrowser.webview.WebViewUserAgent
import kotlin.concurrent.thread

internal class IconUrlCallback(
    private val client: BrowserClients.ViewClient,
    private val tab: TabSession,
    private val pageUrl: String
) : ValueCallback<String> {

    override fun onReceiveValue(value: String) = handle(value)

    private fun handle(value: String) {

        var iconUrl = value

        // The script result arrives as a quoted JSON string
        if (iconUrl.startsWith('"') && iconUrl.endsWith('"')) {
            // Example: the raw value "\"/favicon.ico\"" becomes /favicon.ico before the checks
            // below.
            iconUrl = iconUrl.substring(1, iconUrl.length - 1)
        }

        // A script that yields null or undefined arrives as the literal text null, so it is
        // handled like an empty result.
        if (iconUrl.isNotEmpty() && iconUrl != "null") {
            // The WebView, user agent and originalUrl are read before the thread starts, so the
            // icon is reported against the URL the tab had when the callback ran.
            val webView = tab.mWebView
            val userAgent = WebViewUserAgent.getUserAgent(webView)
            val reference = tab.originalUrl
            thread {
                val notifier = BrowserClients.getIconStore(client.owner)
                val httpClient = BrowserClients.getController(client.owner).getHttpClient()
                val icon = DownloadHelper.fetchIcon(
                    httpClient,
                    iconUrl,
                    userAgent,
                    pageUrl,
                    CookieManager.getInstance().getCookie(pageUrl)
                )
                // This runs on the background thread, so onIconLoaded is called off the main
                // thread in this branch.
                notifier.onIconLoaded(reference, icon)
            }
        } else {
            val notifier = BrowserClients.getIconStore(client.owner)
            val reference = tab.originalUrl
            val icon = client.presenterModel.getFallbackIcon(reference)
            notifier.onIconLoaded(reference, icon)
        }
    }
}
