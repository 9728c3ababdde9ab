package app.mini.privatebrowser.search.storage

import android.content.Context
import app.mini.privatebrowser.search.model.provider.SearchSettings
import app.mini.privatebrowser.search.repository.SearchSettingsStore
import com.squareup.moshi.Moshi
import java.io.File
import java.io.IOException
import okio.buffer
import okio.sink
import okio.source

@Suppress("BlockingMethodInNonBlockingContext")
class SearchSettingsFileStore(context: Context, private val moshi: Moshi) : SearchSettingsStore {

    companion object {
        const val FILE_NAME = "searchUrl.json"
    }

    /**
     * The file lives in the app's private files directory under a fixed name.
     */
    private val file = File(context.filesDir, FILE_NAME)

    override fun loadSettings(): SearchSettings {
        // A missing file on first run raises an IOException and ends in the empty defaults below.
        try {
            // A JSON null, or an object whose item list is null, also falls through to the
            // defaults.
            file.source().buffer().use { moshi.adapter(SearchSettings::class.java).fromJson(it) }?.let { settings ->
                if (settings.items != null) {
                    return settings
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        // Defaults: selected id 0, id counter 0, no entries.
        return SearchSettings(
            selectedId = 0,
            idCount = 0,
            items = emptyList()
        )
    }

    override fun saveSettings(settings: SearchSettings) {
        try {
            // The settings go to a temp file that then replaces the file, so a failed write leaves
            // the saved settings whole; use() flushes the buffer and closes it. Write failures are
            // logged and passed on to the caller.
            val temp = File(file.path + ".tmp")
            temp.sink().buffer().use { moshi.adapter(SearchSettings::class.java).toJson(it, settings) }
            if (!temp.renameTo(file)) throw IOException("Cannot replace $file")
        } catch (e: IOException) {
            e.printStackTrace()
            throw e
        }
    }
}
