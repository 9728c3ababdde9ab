package app.mini.privatebrowser.search.suggest.api

import app.mini.privatebrowser.search.suggest.Suggestion.SuggestItem
import com.squareup.moshi.JsonReader
import java.net.URL

/**
 * JSON API description for different suggestion providers.
 */
internal interface SuggestApi {

    /**
     * Compose request URL from the search query.
     *
     * @param query Search query string.
     * @return Request URL.
     */
    fun buildUrl(query: String): URL

    /**
     * Parse suggestions from the API response.
     *
     * @param reader JSON API response.
     * @return List of found [SuggestItem]s to return to the user.
     */
    fun parseResponse(reader: JsonReader): List<SuggestItem>
}
