/*
 * Reads a WebView's user agent string from its settings, callable from Java as a static.
 */
package app.mini.privatebrowser.webview

import android.webkit.WebView

object WebViewUserAgent {
    @JvmStatic
    fun getUserAgent(webView: WebView): String? = webView.settings.userAgentString
}
