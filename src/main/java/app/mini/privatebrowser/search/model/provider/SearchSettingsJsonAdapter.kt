/*
 * Reads and writes SearchSettings as a JSON object with keys "sel", "idc" and "item". The list
 * under "item" goes to a Moshi adapter for List<SearchUrl>, which is built once from the given
 * Moshi. fromJson walks the object's names, stores each known value and notes which ones arrived.
 * It then checks all three together, so one JsonDataException names every missing field along with
 * the reader's path. toJson writes the same three keys in a fixed order, so fromJson can read its
 * output back.
 */
package app.mini.privatebrowser.search.model.provider

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import se.ansman.kotshi.KotshiUtils.appendNullableError
import se.ansman.kotshi.NamedJsonAdapter

class SearchSettingsJsonAdapter(moshi: Moshi) : NamedJsonAdapter<SearchSettings>("KotshiJsonAdapter(SearchSettings)") {
    /**
     * selectName returns the position in this list: 0 is "sel", 1 is "idc", 2 is "item" and -1 is
     * any other name, and the when branches below rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sel", "idc", "item")
    private val urlListAdapter: JsonAdapter<List<SearchUrl>> = moshi.adapter(Types.newParameterizedType(List::class.java, SearchUrl::class.java))

    override fun fromJson(reader: JsonReader): SearchSettings? {
        // A JSON null for the whole object yields null instead of a SearchSettings.
        if (reader.peek() == JsonReader.Token.NULL) return reader.nextNull()
        // The Done flags are needed because 0 is a valid value: without them a missing "sel" could
        // not be told apart from "sel": 0.
        var selectedId: Int = 0
        var selectedIdDone: Boolean = false
        var idCount: Int = 0
        var idCountDone: Boolean = false
        var items: List<SearchUrl>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // An explicit null leaves selectedIdDone false, so it is reported as missing
                    // rather than read as 0.
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        selectedId = reader.nextInt()
                        selectedIdDone = true
                    }
                }
                1 -> {
                    if (reader.peek() == JsonReader.Token.NULL) {
                        reader.skipValue()
                    } else {
                        idCount = reader.nextInt()
                        idCountDone = true
                    }
                }
                2 -> {
                    // If the key repeats, the last value wins; a null result here is reported
                    // below as a missing items field.
                    items = urlListAdapter.fromJson(reader)
                }
                -1 -> {
                    // Unknown names and their values are skipped, so extra keys in the stored JSON
                    // do not stop reading.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Errors accumulate: for example {"item": []} lacks both "sel" and "idc", so both fields
        // are named in the single exception.
        var exception: StringBuilder? = null
        if (!selectedIdDone) {
            exception = exception.appendNullableError("selectedId", "sel")
        }
        if (!idCountDone) {
            exception = exception.appendNullableError("idCount", "idc")
        }
        if (items == null) {
            exception = exception.appendNullableError("items", "item")
        }
        if (exception != null) throw JsonDataException(exception.append(" (at path ").append(reader.path).append(')').toString())
        // items!! cannot fail here, since a null items would already have thrown above.
        return SearchSettings(selectedId = selectedId,
            idCount = idCount,
            items = items!!)
    }

    override fun toJson(writer: JsonWriter, _model: SearchSettings?) {
        if (_model == null) {
            writer.nullValue()
            return
        }
        writer.beginObject()
        writer.name("sel")
        writer.value(_model.selectedId.toLong())
        writer.name("idc")
        writer.value(_model.idCount.toLong())
        writer.name("item")
        urlListAdapter.toJson(writer, _model.items)
        writer.endObject()
    }
}
