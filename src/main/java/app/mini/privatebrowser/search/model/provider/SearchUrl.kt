/*
 * Describes one search provider entry with an id, title, URL, color and a favicon flag that
 * defaults to true, stored under digit JSON keys.
 */
package app.mini.privatebrowser.search.model.provider

import com.squareup.moshi.Json
import java.io.Serializable

data class SearchUrl(
    @Json(name = "3") var id: Int,
    @Json(name = "0") var title: String,
    @Json(name = "1") var url: String,
    @Json(name = "2") var color: Int,
    @Json(name = "4") var isUseFavicon: Boolean = true
) : Serializable {

    /**
     * Entries built with this constructor get id -1 and use the favicon.
     */
    constructor(
        title: String,
        url: String,
        color: Int
    ) : this(
        title = title,
        url = url,
        color = color,
        id = -1,
        isUseFavicon = true
    )
}
