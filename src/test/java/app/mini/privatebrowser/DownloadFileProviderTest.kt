/*
 * Tests reach DownloadFileProvider only through the application's ContentResolver, after building
 * a URI with fileToUri or toProviderUri. A file in external storage is served with its name, size,
 * MIME type and content, and can be deleted. A file in the app's own files folder, or a URI with a
 * path the provider does not serve, makes query throw IllegalArgumentException. A document URI
 * from a registered documents provider is wrapped and answered, but cannot be deleted.
 */
package app.mini.privatebrowser

import android.content.Intent
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.DocumentsContract.Document
import app.mini.privatebrowser.provider.DownloadFileProvider
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadFileProviderTest {
    private val resolver = RuntimeEnvironment.getApplication().contentResolver

    @Test
    fun servesAFileUnderExternalStorage() {
        val file = File(Environment.getExternalStorageDirectory(), "saved page.txt")
        file.parentFile!!.mkdirs()
        file.writeText("hello")
        val uri = DownloadFileProvider.fileToUri(file)
        assertEquals(uri, DownloadFileProvider.toProviderUri(Uri.fromFile(file.canonicalFile)))

        resolver.query(uri, null, null, null, null)!!.use {
            it.moveToFirst()
            assertEquals("saved page.txt", it.getString(it.getColumnIndex(Document.COLUMN_DISPLAY_NAME)))
            // The size is the byte length of "hello", so 5.
            assertEquals(5L, it.getLong(it.getColumnIndex(Document.COLUMN_SIZE)))
        }
        // The type here is expected to follow the .txt name.
        assertEquals("text/plain", resolver.getType(uri))
        assertEquals("hello", resolver.openInputStream(uri)!!.reader().readText())
        // The delete count is 1, and the file itself is removed from disk.
        assertEquals(1, resolver.delete(uri, null, null))
        assertFalse(file.exists())
    }

    @Test
    fun refusesTheAppsDataFolderAndOtherSchemes() {
        val private = File(RuntimeEnvironment.getApplication().filesDir, "secret.txt").apply { writeText("x") }
        // The first URI points into the private files folder; the second has a path segment the
        // provider does not serve.
        for (uri in listOf(DownloadFileProvider.fileToUri(private), Uri.parse("content://browser.Uc.private.mini.downloadFileProvider/other/x"))) {
            assertThrows(IllegalArgumentException::class.java) { resolver.query(uri, null, null, null, null) }
        }
    }

    @Test
    fun servesAWrappedSingleDocument() {
        // A fake documents provider with authority "docs" is registered, so PackageManager
        // resolves DocumentsContract.PROVIDER_INTERFACE to it.
        val docs = ResolveInfo().apply { providerInfo = ProviderInfo().apply { authority = "docs" } }
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .addResolveInfoForIntent(Intent(DocumentsContract.PROVIDER_INTERFACE), docs)
        val uri = DownloadFileProvider.toProviderUri(DocumentsContract.buildDocumentUri("docs", "1"))
        assertEquals(1, resolver.query(uri, null, null, null, null)!!.use { it.count })
        // A wrapped document with no known type reports application/octet-stream.
        assertEquals("application/octet-stream", resolver.getType(uri))
        // Wrapped documents are never deleted, so the count is 0.
        assertEquals(0, resolver.delete(uri, null, null))
    }
}
