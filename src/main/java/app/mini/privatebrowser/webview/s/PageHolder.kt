package app.mini.privatebrowser.webview.s

import app.mini.privatebrowser.webview.BrowserTab

/**
 * Pairs a tab with its Page; changes go into that same Page object.
 */
class PageHolder {

    // this holds references to both the webview and its page entry.
    val webView: BrowserTab

    val page: Page

    private var originalUrl: String? = null

    val id: Long
        get() = page.id

    val title: String?
        get() = page.title

    // return the originalUrl if not null, if null then the current url
    val originalOrCurrentUrl: String?
        get() = originalUrl ?: url

    val url: String?
        get() = page.url

    // an empty page is created using the tab (webview) identity
    // an empty page results in a null url.
    constructor(webView: BrowserTab) : this(webView, Page(webView.identityId))

    constructor(webView: BrowserTab, page: Page) {
        this.webView = webView
        this.page = page
    }

    /** attempt to sync any content visible to the user to the page entry. */
    fun syncFromWebView() {
        // The tab's current url and title replace the page's, including null values.
        setUrl(webView.url)
        originalUrl = webView.originalUrl
        setTitle(webView.title)
    }

    /** set the page entry's url and the original url to the given url. */
    fun loadUrl(url: String) {
        setUrl(url)
        // originalOrCurrentUrl returns this loaded url until the next sync replaces it.
        originalUrl = url
    }

    fun setTitle(title: String?) {
        page.title = title
    }

    fun setUrl(url: String?) {
        page.url = url
    }
}
