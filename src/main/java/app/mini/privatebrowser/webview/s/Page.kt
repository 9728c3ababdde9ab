/*
 * Holds a page's required id and its mutable, nullable title and url.
 */
package app.mini.privatebrowser.webview.s

data class Page (
    val id: Long,
    var title: String? = null,
    var url: String? = null)
