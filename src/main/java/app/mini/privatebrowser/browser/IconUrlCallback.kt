package app.mini.privatebrowser.browser

import android.webkit.CookieManager
import android.webkit.ValueCallback
import app.mini.privatebrowser.download.DownloadHelper
import app.mini.privatebrowser.legacy.tabs.TabSession
import app.mini.privatebrowser.webview.WebViewUserAgent
import kotlin.concurrent.thread

internal class IconUrlCallback(
    private val client: BrowserClients.ViewClient,
    private val data: TabSession,
    private val pageUrl: String
) : ValueCallback<String> {

    override fun onReceiveValue(s: String) = handle(s)

    private fun handle(s: String) {

        var s = s

        // The script result arrives as a quoted JSON string
        if (s.startsWith('"') && s.endsWith('"')) {
            // Only the outer pair of quotes is stripped; escapes inside are kept.
            s = s.substring(1, s.length - 1)
        }

        // Empty or the literal null means no icon URL, so the fallback icon is used.
        if (s.isNotEmpty() && s != "null") {
            val webView = data.mWebView
            // Read before the thread starts so the worker never touches the WebView.
            val userAgent = WebViewUserAgent.getUserAgent(webView)
            val reference = data.originalUrl
            // Fetching runs on a new thread, passing the page URL and its cookies.
            thread {
                val notifier = BrowserClients.getIconStore(client.owner)
                val drawable = BrowserClients.getController(client.owner).getHttpClient()
                val item = DownloadHelper.fetchIcon(
                    drawable,
                    s,
                    userAgent,
                    pageUrl,
                    CookieManager.getInstance().getCookie(pageUrl)
                )
                notifier.onIconLoaded(reference, item)
            }
        } else {
            val notifier = BrowserClients.getIconStore(client.owner)
            val reference = data.originalUrl
            val drawable = client.presenterModel.getFallbackIcon(reference)
            notifier.onIconLoaded(reference, drawable)
        }
    }
}
