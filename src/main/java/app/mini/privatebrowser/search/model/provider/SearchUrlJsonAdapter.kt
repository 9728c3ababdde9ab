/*
 * Reads and writes SearchUrl as a JSON object whose keys are digit strings: "3" id, "0" title, "1"
 * url, "2" color and "4" isUseFavicon. fromJson collects each value, then rejects the object with
 * one JsonDataException that names every missing required field. It builds the result with the
 * primary constructor, and the favicon flag is the only optional field. toJson writes all five
 * keys, so a written entry reads back with the same values.
 */
package app.mini.privatebrowser.search.model.provider

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class SearchUrlJsonAdapter : NamedJsonAdapter<SearchUrl>("KotshiJsonAdapter(SearchUrl)") {
    /**
     * selectName returns the index in this list, not the key's digit: "3" gives 0 (id), "0" gives
     * 1 (title), "1" gives 2 (url), "2" gives 3 (color) and "4" gives 4, which is why the branches
     * below look shifted.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("3", "0", "1", "2", "4")

    override fun fromJson(reader: JsonReader): SearchUrl? {
        // A JSON null for the whole object yields a null SearchUrl.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        var id: Int = 0
        var idDone: Boolean = false
        var title: String? = null
        var url: String? = null
        var color: Int = 0
        var colorDone: Boolean = false
        // useFavicon starts false but is read only when useFaviconDone is set, so this initial
        // false cannot reach the result.
        var useFavicon: Boolean = false
        var useFaviconDone: Boolean = false
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A null id or color is skipped and leaves its flag unset, so it fails the
                    // check below just like an absent key.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        id = reader.nextInt()
                        idDone = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        title = reader.nextString()
                    }
                }
                2 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        url = reader.nextString()
                    }
                }
                3 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        color = reader.nextInt()
                        colorDone = true
                    }
                }
                4 -> {
                    // A null "4" is skipped like an absent one, so the constructor default of true
                    // stays.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        useFavicon = reader.nextBoolean()
                        useFaviconDone = true
                    }
                }
                -1 -> {
                    // Unknown keys, such as any digit outside this set, are skipped together with
                    // their values.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"3": 5, "1": "u"} lacks "0" and "2", so the message names both title and
        // color.
        var exception: StringBuilder? = null
        if (!idDone) {
            exception = exception.appendNullableError("id", "3")
        }
        if (title == null) {
            exception = exception.appendNullableError("title", "0")
        }
        if (url == null) {
            exception = exception.appendNullableError("url", "1")
        }
        if (!colorDone) {
            exception = exception.appendNullableError("color", "2")
        }
        if (exception != null) throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
        var _result = SearchUrl(title = title!!,
            url = url!!,
            color = color,
            id = id)
        // The constructor default makes isUseFavicon true, and copy overrides it only when "4" was
        // present; for example {"3":1,"0":"A","1":"u","2":0} reads back with isUseFavicon true.
        if (useFaviconDone) _result = _result.copy(isUseFavicon = useFavicon)
        return _result
    }

    override fun toJson(writer: JsonWriter, _model: SearchUrl?) {
        if (_model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("3")
        writer.value(_model.id.toLong())
        writer.name("0")
        writer.value(_model.title)
        writer.name("1")
        writer.value(_model.url)
        writer.name("2")
        writer.value(_model.color.toLong())
        writer.name("4")
        writer.value(_model.isUseFavicon)
        writer.endObject()
    }
}
