/*
 * Holds a selected id, an id count and the SearchUrl list under short JSON keys.
 */
package app.mini.privatebrowser.search.model.provider

import com.squareup.moshi.Json

data class SearchSettings(
    @Json(name = "sel") val selectedId: Int,
    @Json(name = "idc") val idCount: Int,
    @Json(name = "item") val items: List<SearchUrl>
)
