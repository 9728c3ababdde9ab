/*
 * Builds DuckDuckGo autocomplete request URLs and turns the response, an array of objects, into
 * SuggestItems taken from each object's "phrase" field in response order.
 */
package app.mini.privatebrowser.search.suggest.api

import app.mini.privatebrowser.search.suggest.Suggestion.SuggestItem
import com.squareup.moshi.JsonReader
import java.net.URL
import java.net.URLEncoder

internal class DuckDuckGoSuggestApi : SuggestApi {

    /**
     * The query is form-encoded as UTF-8, so "a b&c" becomes q=a+b%26c.
     */
    override fun buildUrl(query: String): URL =
        URL("https://duckduckgo.com/ac/?q=${URLEncoder.encode(query, "UTF-8")}")

    override fun parseResponse(reader: JsonReader): List<SuggestItem> {
        val suggestions = mutableListOf<SuggestItem>()
        // A response that is not an array is left unread and yields an empty list; array elements
        // that are not objects, and fields other than phrase, are skipped.
        if (reader.peek() == JsonReader.Token.BEGIN_ARRAY) {
            reader.beginArray()
            while (reader.hasNext()) {
                if (reader.peek() == JsonReader.Token.BEGIN_OBJECT) {
                    reader.beginObject()
                    while (reader.hasNext()) {
                        val name = reader.nextName()
                        when (name) {
                            "phrase" -> suggestions += SuggestItem(reader.nextString())
                            else -> reader.skipValue()
                        }
                    }
                    reader.endObject()
                } else {
                    reader.skipValue()
                }
            }
            reader.endArray()
        }
        return suggestions
    }
}
