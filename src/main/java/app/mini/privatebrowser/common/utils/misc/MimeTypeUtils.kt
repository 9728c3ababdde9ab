package app.mini.privatebrowser.common.utils.misc

import android.webkit.MimeTypeMap

/** The MIME type for the extension of [name], or "application/octet-stream" when it is unknown. */
fun getMimeType(name: String): String {
    val extension = name.substringAfterLast('.', "").lowercase()
    return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension) ?: "application/octet-stream"
}
