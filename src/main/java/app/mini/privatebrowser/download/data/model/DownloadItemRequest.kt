package app.mini.privatebrowser.download.data.model

/** What is asked of a download: file name, MIME type, total size in bytes, and whether an ETag is used. */
data class DownloadItemRequest(
    val name: String,
    val mimeType: String,
    val total: Long,
    val eTag: Boolean,
)
