/*
 * Supplies Moshi with the hand-built adapters for SearchSettings and SearchUrl, chosen by the raw
 * class of the requested type. Returning null for anything else lets Moshi try its other
 * factories.
 */
package app.mini.privatebrowser.search.model.provider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * Hands Moshi the search engine adapters for their types.
 */
object SearchAdapterFactory : JsonAdapter.Factory {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // Requests that carry qualifier annotations are left to other factories.
        if (annotations.isNotEmpty()) return null
        return when (Types.getRawType(type)) {
            SearchSettings::class.java -> SearchSettingsJsonAdapter(moshi)
            SearchUrl::class.java -> SearchUrlJsonAdapter()
            else -> null
        }
    }
}
