/*
 * Exposes downloaded files to other apps through content URIs of two shapes: "file/<path>" URIs
 * that map back to a local file, and "encoded_file?q=<uri>" URIs that wrap another URI and forward
 * to it. Local paths are canonicalized, rejected if they fall under the app's data directory, and
 * served only when they look like external storage. onCreate must record dataDir before any local
 * URI is resolved. query, getType and delete share resolveDocument, while openFile makes the same
 * split itself but opens descriptors directly.
 */
package app.mini.privatebrowser.provider

import android.content.ContentProvider
import android.content.ContentResolver
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.DocumentsContract
import androidx.documentfile.provider.DocumentFile
import app.mini.privatebrowser.base.common.util.ArrayUtils
import app.mini.privatebrowser.common.utils.misc.getMimeType
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class DownloadFileProvider : ContentProvider() {
    companion object UriUtils {

        private val DEFAULT_PROJECTION = arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME, DocumentsContract.Document.COLUMN_SIZE)

        /**
         * Uri.encode keeps "/" unescaped, so only characters such as spaces are escaped;
         * resolveFile reads the first path segment as "file" and decodes the rest back into the
         * path.
         */
        fun pathToUri(filePath: String): Uri {
            return Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("browser.Uc.private.mini.downloadFileProvider").encodedPath("file/" + Uri.encode(filePath, "/")).build()
        }

        fun fileToUri(file: File): Uri {
            try {
                // The canonical path resolves ".." and symlinks, so the URI carries the real
                // location that resolveFile later checks against dataDir; an IOException becomes
                // an IllegalArgumentException.
                return pathToUri(file.canonicalPath)
            } catch (e: IOException) {
                throw IllegalArgumentException("Failed to resolve canonical path for $file")
            }
        }

        // Plain file URIs are mapped to a path; any other URI is wrapped in the "q" query parameter
        fun toProviderUri(uri: Uri): Uri {
            return if (ContentResolver.SCHEME_FILE == uri.scheme) {
                pathToUri(uri.path!!)
            } else {
                Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority("browser.Uc.private.mini.downloadFileProvider").path("encoded_file").appendQueryParameter("q", uri.toString()).build()
            }
        }

        /**
         * Both "w" and "wt" truncate, only "wa" appends, and every write mode creates a missing
         * file; any other mode string throws.
         */
        private fun modeToFlags(mode: String): Int {
            return when (mode) {
                "r" -> ParcelFileDescriptor.MODE_READ_ONLY
                "w", "wt" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE
                "wa" -> ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_APPEND
                "rw" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE
                "rwt" -> ParcelFileDescriptor.MODE_READ_WRITE or ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_TRUNCATE
                else -> throw IllegalArgumentException("Invalid mode: $mode")
            }
        }
    }
    
    /**
     * Set only in onCreate and dereferenced with !! in resolveFile, so resolving a local URI needs
     * onCreate to have run.
     */
    private var dataDir: String? = null
    
    /**
     * Under /storage/ only existing regular files qualify, whereas paths under the external
     * storage root or /mnt/ pass even if nothing exists there.
     */
    private fun isExternalFile(file: File): Boolean {
        if (file.isFile && file.path.startsWith("/storage/")) {
            return true
        }
        if (file.path.startsWith(Environment.getExternalStorageDirectory().absolutePath) || file.path.startsWith("/mnt/")) {
            return true
        }
        return false
    }

    private fun isEncodedFileUri(uri: Uri): Boolean {
        // Only the path is compared, so the "q" query string does not affect the match.
        return "/encoded_file" == uri.path
    }

    private fun unwrapFileUri(uri: Uri): Uri {
        return Uri.parse(uri.getQueryParameter("q"))
    }

    private fun resolveFile(uri: Uri): File {
        val path = uri.encodedPath!!
        // For "/file/storage/a.apk" the split falls at index 5, giving scheme "file" and path
        // "/storage/a.apk".
        val splitIndex = path.indexOf('/', 1)
		val fileScheme = path.substring(1, splitIndex)
		val fileAbsPath = Uri.decode(path.substring(splitIndex))
		if ("file" != fileScheme) {
			throw IllegalArgumentException("No files supported by provider at $uri")
		}

		val file = File(fileAbsPath)
		try {
			val canonicalFile = file.canonicalFile

			// Files inside the app's private data directory are never served
			if (canonicalFile.absolutePath.startsWith(dataDir!!)) {
                throw IllegalArgumentException("No files supported by provider at $uri")
            }
            return canonicalFile
        } catch (e: IOException) {
            throw IllegalArgumentException("Failed to resolve canonical path for $file")
        }
	}
    
        override fun onCreate(): Boolean {
            dataDir = context!!.applicationInfo.dataDir
            return true
        }

        private fun getDocumentFile(uri: Uri): DocumentFile {
            val fileUri = unwrapFileUri(uri)
            // URIs whose first path segment is "tree" are opened as document trees, and all other
            // URIs are opened as single documents.
            return if (DocumentFile.isDocumentUri(context!!, fileUri) && "tree" == fileUri.pathSegments[0]) {
                DocumentFile.fromTreeUri(context!!, fileUri)!!
            } else DocumentFile.fromSingleUri(context!!, fileUri)!!
        }
    
        /**
         * Returns null for local files that fail isExternalFile, so query returns null, getType
         * returns null and delete returns 0 for them.
         */
        private fun resolveDocument(uri: Uri): DocumentFile? {
            return if (isEncodedFileUri(uri)) {
                getDocumentFile(uri)
            } else {
                val file = resolveFile(uri)
                if (isExternalFile(file)) {
                    DocumentFile.fromFile(file)
                } else null
            }
        }

        @Throws(FileNotFoundException::class)
        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
            // Wrapped URIs are reopened through the content resolver with the caller's mode
            // unchanged; external files are opened with flags from modeToFlags; other files go to
            // the base ContentProvider implementation, which throws FileNotFoundException.
            return if (isEncodedFileUri(uri)) {
                context!!.contentResolver.openFileDescriptor(unwrapFileUri(uri), mode)
            } else {
                val file = resolveFile(uri)
                if (isExternalFile(file)) {
                    ParcelFileDescriptor.open(file, modeToFlags(mode))
                } else super.openFile(uri, mode)
            }
        }

        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? {
            val documentFile = resolveDocument(uri) ?: return null
            // Only display name and size are recognized, and unknown columns are dropped before
            // the arrays are trimmed to columnCount; for example, a projection of display name,
            // mime type and size yields a single-row cursor with two columns.
            val columns = projection ?: DEFAULT_PROJECTION
            var columnCount = 0
            val cols: Array<String?> = arrayOfNulls(columns.size)
            val values: Array<Any?> = arrayOfNulls(columns.size)
            for (column in columns) {
                if (DocumentsContract.Document.COLUMN_DISPLAY_NAME == column) {
                    cols[columnCount] = DocumentsContract.Document.COLUMN_DISPLAY_NAME
                    values[columnCount++] = documentFile.name
                    continue
                }
                if (DocumentsContract.Document.COLUMN_SIZE == column) {
                    cols[columnCount] = DocumentsContract.Document.COLUMN_SIZE
                    values[columnCount++] = documentFile.length()
                }
            }
            val copiedCols = ArrayUtils.copyOf(cols, columnCount)
            val copiedValues = ArrayUtils.copyOf(values, columnCount)
            val matrixCursor = MatrixCursor(copiedCols, 1)
            matrixCursor.addRow(copiedValues)
            return matrixCursor
        }
    
        override fun getType(uri: Uri): String? {
            val documentFile = resolveDocument(uri)
            return if (documentFile != null) {
                // A document without a name is passed to getMimeType as an empty string.
                val name: String = documentFile.name ?: ""
                getMimeType(name)
            } else null
        }
    
        override fun insert(uri: Uri, values: ContentValues?): Uri {
            throw UnsupportedOperationException()
        }
    
        override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int {
            return 0
        }
    
        override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
            val documentFile = resolveDocument(uri)
            // Reports 1 only when the URI resolves to a document and its delete call succeeds.
            return if (documentFile != null && documentFile.delete()) 1 else 0
        }

}
