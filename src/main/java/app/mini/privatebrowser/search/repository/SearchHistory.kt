/*
 * Contract for adding, removing and matching past queries, with every call scoped by an integer
 * mode; matches come back as Suggestion items.
 */
package app.mini.privatebrowser.search.repository

import app.mini.privatebrowser.search.suggest.Suggestion

/** Stored search queries, kept separately for each mode. */
interface SearchHistory {
    fun removeSuggestion(mode: Int, query: String)
    fun addSuggestion(mode: Int, query: String)
    fun querySuggestions(mode: Int, query: String): List<Suggestion>
}
