package app.mini.privatebrowser.common.utils.android

import android.content.ContentResolver
import android.net.Uri
import java.io.File

object FileUriUtils {
    /** The file a file: URI points to; null for any other scheme. */
    @JvmStatic
    fun fileFromUri(uri: Uri): File? =
        if (uri.scheme == ContentResolver.SCHEME_FILE) uri.path?.let(::File) else null
}
