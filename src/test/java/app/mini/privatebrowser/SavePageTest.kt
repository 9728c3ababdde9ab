/*
 * Drives the save-page flow end to end under Robolectric, playing the WebView's part by writing
 * the archive file itself. Below Android Q the archive lands in the public Downloads folder, a
 * download task is queued, and a toast and a notification follow. The notification opens the file
 * through DownloadFileProvider. From Q on, the archive's content ends up as a finished row in
 * MediaStore Downloads. A folder that cannot create the file yields the create_file_failed toast,
 * and savePictureAsPng writes a finished row to MediaStore Images.
 */
package app.mini.privatebrowser

import android.app.NotificationManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Looper
import android.provider.MediaStore
import androidx.documentfile.provider.DocumentFile
import app.mini.privatebrowser.download.data.model.DownloadItem
import app.mini.privatebrowser.download.service.DownloadServiceLocator
import app.mini.privatebrowser.legacy.extensions.saveArchive
import app.mini.privatebrowser.provider.DownloadFileProvider
import app.mini.privatebrowser.ui.BrowserActivity
import app.mini.privatebrowser.util.savePictureAsPng
import java.io.File
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SavePageTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The real SDK level is captured so that restoreSdk can put it back.
     */
    private val sdk = Build.VERSION.SDK_INT
    private val downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)

    /**
     * SDK_INT is a static field shared by every test in the process, so it must be restored after
     * each one.
     */
    @After
    fun restoreSdk() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", sdk)

    /**
     * Faking API level P sends the save code down its pre-Q branch.
     */
    private fun belowQ() = ReflectionHelpers.setStaticField(Build.VERSION::class.java, "SDK_INT", Build.VERSION_CODES.P)

    /**
     * setup() runs the activity through its start lifecycle before the URL is loaded into the
     * current tab.
     */
    private fun activityOn(url: String) = Robolectric.buildActivity(BrowserActivity::class.java).setup().get().also {
        it.currentTab!!.mWebView.loadUrl(url)
    }

    /** Plays the WebView's side: writes the archive where downloadPath points, then waits until done. */
    private fun writeArchiveAndWait(activity: BrowserActivity, done: () -> Boolean): File {
        val tab = activity.currentTab!!.browserTab
        // The 8-second deadline bounds only the second loop; the first loop waits for downloadPath
        // with no limit.
        val end = System.currentTimeMillis() + 8000
        // The save code sets downloadPath once it knows where the archive should go, and only then
        // can the file be written.
        while (tab.downloadPath == null) Thread.sleep(10)
        val archive = File(tab.downloadPath!!)
        archive.writeText("MIME archive")
        // Idling the main looper lets posted callbacks, such as the copy step, toasts and
        // notifications, run between checks.
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return archive
    }

    @Test
    fun savePageBelowQWritesIntoTheFolderEnqueuesAndNotifies() {
        belowQ()
        // On a device the public folders lie in external storage; Robolectric keeps them apart.
        ShadowEnvironment.setExternalStorageDirectory(downloads.parentFile!!.toPath())
        val activity = activityOn("https://example.com/a")
        // Tapping the menu item starts the same path a user would.
        shadowOf(activity).clickMenuItem(R.id.action_save_page)
        // Passing { true } makes the wait loop exit at once, so no extra looper idling happens
        // here.
        val archive = writeArchiveAndWait(activity) { true }

        assertEquals(File(downloads, "https:__example.com_a.mht").canonicalFile, archive.canonicalFile)
        val task = DownloadServiceLocator.getDownloadService(app).tasks.last()
        assertEquals("https:__example.com_a.mht", task.item.name)
        assertEquals(1, task.flags)
        assertEquals("Saved: https:__example.com_a.mht", ShadowToast.getTextOfLatestToast())
        val manager = app.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).allNotifications.single()
        val open = shadowOf(notification.contentIntent).savedIntent
        assertEquals(DownloadFileProvider.toProviderUri(Uri.fromFile(archive)), open.data)
        // Reading through that URI checks that the provider serves the written bytes.
        assertEquals("MIME archive", app.contentResolver.openInputStream(open.data!!)!!.reader().readText())
    }

    /** The one row of a MediaStore table, and its content. */
    private fun mediaRow(table: Uri, column: String): Pair<String, String> =
        app.contentResolver.query(table, arrayOf(MediaStore.MediaColumns._ID, column, MediaStore.MediaColumns.IS_PENDING), null, null, null)!!.use {
            assertTrue(it.moveToFirst())
            assertEquals(0, it.getInt(2))
            // The row's own URI is the table URI with its _ID appended, and its content is opened
            // from there.
            val row = Uri.withAppendedPath(table, it.getLong(0).toString())
            it.getString(1) to app.contentResolver.openInputStream(row)!!.use { input -> input.readBytes().decodeToString() }
        }

    @Test
    fun savePageFromQGoesToMediaStoreDownloads() {
        val activity = activityOn("https://example.com/b")
        // saveArchive is called directly with the Downloads folder at the default SDK, which takes
        // the MediaStore branch.
        activity.currentTab!!.browserTab.saveArchive(DocumentFile.fromFile(downloads), DownloadItem("b.mht"))
        var archive: File? = null
        archive = writeArchiveAndWait(activity) { archive?.exists() == false }
        // The archive file no longer exists once its content has gone into the Downloads table.
        assertFalse(archive.exists())
        val downloadsTable = MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
        val (name, content) = mediaRow(downloadsTable, MediaStore.Downloads.DISPLAY_NAME)
        // MediaStore may add an extension that fits the MIME type.
        assertTrue(name, name.startsWith("b.mht"))
        assertEquals("MIME archive", content)
    }

    @Test
    fun aFolderThatRefusesTheFileShowsCreateFileFailed() {
        val activity = activityOn("https://example.com/c")
        // A tree URI whose authority no provider serves, so creating a file in it fails.
        val folder = DocumentFile.fromTreeUri(app, Uri.parse("content://app.mini.none/tree/x"))!!
        activity.currentTab!!.browserTab.saveArchive(folder, DownloadItem("c.mht"))
        // The wait ends as soon as any toast has been shown.
        writeArchiveAndWait(activity) { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.create_file_failed), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun savePictureAsPngGoesToMediaStoreImages() {
        // A 2x2 bitmap is enough; the function returns true when the write succeeded.
        assertTrue(app.contentResolver.savePictureAsPng("one.png", Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888)))
        val (name, content) = mediaRow(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.MediaColumns.DISPLAY_NAME)
        assertEquals("one.png", name)
        assertTrue(content.isNotEmpty())
    }
}
