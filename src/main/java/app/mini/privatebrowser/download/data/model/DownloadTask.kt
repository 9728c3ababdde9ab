package app.mini.privatebrowser.download.data.model

import androidx.documentfile.provider.DocumentFile
import java.util.concurrent.atomic.AtomicLong

/** A download of [item] into [root]; each task gets an id that no other task of this run has. */
class DownloadTask(val root: DocumentFile, val item: DownloadItem, val request: DownloadItemRequest) {
    private val id = nextId.incrementAndGet()

    var flags: Int = 0

    fun getId(): Long = id

    companion object {
        private val nextId = AtomicLong()
    }
}
