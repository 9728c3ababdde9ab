/*
 * Keeps search history in a content provider reached through the ContentResolver, with one content
 * URI per mode taken from the SuggestUriProvider. Each public method first points baseUri at the
 * URI for its mode. It then removes, inserts or queries rows keyed by the column
 * suggest_intent_query. Queries read that column and a provider-chosen forward column into
 * SuggestItem results.
 */
package app.mini.privatebrowser.search.storage

import android.app.Application
import android.content.ContentValues
import android.net.Uri
import app.mini.privatebrowser.search.repository.SearchHistory
import app.mini.privatebrowser.search.suggest.Suggestion
import app.mini.privatebrowser.search.suggest.Suggestion.SuggestItem
import app.mini.privatebrowser.ui.suggest.SuggestUriProvider

class ContentResolverSearchHistory(
    private val application: Application,
    private val suggestProvider: SuggestUriProvider,
) : SearchHistory {

    private var currentMode = -1
    private lateinit var baseUri: Uri

    // Selects the content URI that matches the given mode
    private fun updateBaseUri(mode: Int) {
        if (currentMode != mode) {
            // Any mode other than 0 to 3 falls back to the primary URI.
            baseUri = when (mode) {
                0 -> suggestProvider.primaryUri()
                1 -> suggestProvider.secondaryUri()
                2 -> suggestProvider.tertiaryUri()
                3 -> suggestProvider.quaternaryUri()
                else -> suggestProvider.primaryUri()
            }
        }
    }

    override fun removeSuggestion(mode: Int, query: String) {
        updateBaseUri(mode)
        // Deletes every row whose suggest_intent_query equals query exactly; the query is passed
        // as a selection argument rather than built into the selection string.
        application.contentResolver.delete(
            baseUri,
            "suggest_intent_query = ?",
            arrayOf(query)
        )
    }

    override fun addSuggestion(mode: Int, query: String) {
        updateBaseUri(mode)
        application.contentResolver.insert(
            baseUri,
            ContentValues().apply {
                put("suggest_intent_query", query)
            }
        )
    }

    override fun querySuggestions(mode: Int, query: String): List<Suggestion> {
        updateBaseUri(mode)
        // The search text travels as the q query parameter, so a query of "cat" adds ?q=cat to the
        // mode's URI, and any filtering is left to the provider.
        val uri = baseUri.buildUpon().appendQueryParameter("q", query).build()
        val items = mutableListOf<Suggestion>()
        // A null cursor gives an empty list, and use closes the cursor once all rows are read.
        application.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
            val queryPos = cursor.getColumnIndex("suggest_intent_query")
            // A row counts as forward only when this column holds exactly 1.
            val isForwardPos = cursor.getColumnIndex(suggestProvider.forwardColumn())
            while (cursor.moveToNext()) {
                items.add(
                    SuggestItem(
                        text = cursor.getString(queryPos),
                        isForward = cursor.getInt(isForwardPos) == 1
                    )
                )
            }
        }
        return items
    }
}
