/*
 * Converts Page to and from a JSON object with the keys id, title and url. fromJson scans the
 * object once, records which known keys appeared, and requires id before it builds the Page. A
 * JSON null in place of the whole object maps to a null Page in both directions.
 */
package app.mini.privatebrowser.webview.s

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import se.ansman.kotshi.NamedJsonAdapter
import se.ansman.kotshi.KotshiUtils.appendNullableError

class PageJsonAdapter() : NamedJsonAdapter<Page>("KotshiJsonAdapter(Page)") {
  /**
   * The order of names here fixes the indices that selectName returns below: 0 is id, 1 is title,
   * 2 is url.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "title", "url")

  override fun fromJson(reader: JsonReader): Page? {
    if (reader.peek() == JsonReader.Token.NULL) {
      return reader.nextNull<Page>()
    }
    var seenId = false
    // Long.MIN_VALUE is only a placeholder, because the seenId check stops it from ever reaching a
    // Page.
    var idResult: Long = Long.MIN_VALUE
    var seenTitle = false
    var titleResult: String? = null
    var seenUrl = false
    var urlResult: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          if (reader.peek() == JsonReader.Token.NULL)
          {
            // A null id is skipped without setting seenId, so {"id":null} fails the same way a
            // missing id does.
            reader.skipValue()
          } else
          {
            idResult = reader.nextLong()
            seenId = true
          }
        }
        1 -> {
          if (reader.peek() == JsonReader.Token.NULL)
          {
            reader.skipValue()
          } else
          {
            titleResult = reader.nextString()
          }
          // Unlike id, a null title still counts as seen and gives title = null.
          seenTitle = true
        }
        2 -> {
          if (reader.peek() == JsonReader.Token.NULL)
          {
            reader.skipValue()
          } else
          {
            urlResult = reader.nextString()
          }
          seenUrl = true
        }
        -1 -> {
          // Keys that are not in options are skipped together with their values, so extra fields
          // in the JSON are ignored.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()

    var errorBuilder: StringBuilder? = null
    if (!seenId) {
      errorBuilder = errorBuilder.appendNullableError("id")
    }
    if (errorBuilder != null) {
      errorBuilder.append(" (at path ").append(reader.path).append(')')
      throw JsonDataException(errorBuilder.toString())
    }

    val base = Page(idResult)
    // Keys that never appeared fall back to Page's constructor defaults, which are null for both
    // title and url.
    return base.copy(
      title = if (seenTitle) titleResult else base.title,
      url = if (seenUrl) urlResult else base.url)
  }

  override fun toJson(writer: JsonWriter, value: Page?) {
    if (value == null) {
      writer.nullValue()
      return
    }
    writer.beginObject()
    writer.name("id")
    writer.value(value.id)
    writer.name("title")
    writer.value(value.title)
    writer.name("url")
    writer.value(value.url)

    writer.endObject()
  }
}
