/*
 * A sealed hierarchy whose one case is a text with a forward flag that defaults to false.
 */
package app.mini.privatebrowser.search.suggest

sealed class Suggestion {
    data class SuggestItem(val text: String, val isForward: Boolean = false) : Suggestion()
}
