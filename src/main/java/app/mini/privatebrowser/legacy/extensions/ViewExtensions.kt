/*
 * Saves a page archive that a browser tab writes out, files it as a download and reports it. On
 * Android versions before Q, when the root maps to an existing folder, saveArchive points the
 * tab's downloadPath straight at the target file and queues it at once. Otherwise the tab writes
 * to a cache temp file, which is polled until its size settles. The file then goes either into
 * MediaStore Downloads (a file-scheme root on Q and later) or into a document created under the
 * root before it is queued. queueDownloadAndNotify builds the task and, only for tasks queued from
 * their destination, shows a toast and a completion notification.
 */
package app.mini.privatebrowser.legacy.extensions

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.ContentValues
import android.content.Context
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.NotificationCompat
import androidx.documentfile.provider.DocumentFile
import app.mini.privatebrowser.BrowserApplication
import app.mini.privatebrowser.common.utils.android.FileUriUtils
import app.mini.privatebrowser.common.utils.misc.getMimeType
import app.mini.privatebrowser.util.launchCoroutine
import app.mini.privatebrowser.common.utils.report.ErrorReporter
import app.mini.privatebrowser.download.DownloadIntents
import app.mini.privatebrowser.download.data.model.DownloadItem
import app.mini.privatebrowser.download.data.model.DownloadItemRequest
import app.mini.privatebrowser.download.data.model.DownloadTask
import app.mini.privatebrowser.download.service.DownloadServiceLocator
import app.mini.privatebrowser.legacy.R
import app.mini.privatebrowser.ui.widget.ToastUtils
import app.mini.privatebrowser.webview.BrowserTab
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

/**
 * Inserts the row with IS_PENDING set to 1, copies the bytes, then sets IS_PENDING to 0 so the
 * entry becomes visible. The source file is deleted on every path, including when the insert
 * returns a null URI.
 */
private fun insertIntoMediaStore(context: Context, downloadFile: File, displayName: String) {
    val contentValues = ContentValues().apply {
        put(MediaStore.Downloads.DISPLAY_NAME, displayName)
        put(MediaStore.Downloads.MIME_TYPE, getMimeType(displayName))
        put(MediaStore.Downloads.IS_DOWNLOAD, 1)
        put(MediaStore.Downloads.IS_PENDING, 1)
    }

    val uri = context.contentResolver.insert(
        MediaStore.Downloads.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY),
        contentValues,
    )
    if (uri == null) {
        downloadFile.delete()
        return
    }

    // copied is true only when openOutputStream gave a stream and the copy and update finished. A
    // null stream or an IOException gives false, and the half-made row is then deleted below.
    val copied = try {
        try {
            context.contentResolver.openOutputStream(uri)?.use { output ->
                downloadFile.inputStream().use { input ->
                    input.copyTo(output)
                    // The same ContentValues is reused, so it is cleared first; the update then
                    // changes IS_PENDING alone.
                    contentValues.clear()
                    contentValues.put(MediaStore.Downloads.IS_PENDING, 0)
                    context.contentResolver.update(uri, contentValues, null, null)
                }
            } != null
        } catch (error: IOException) {
            ErrorReporter.report(error)
            false
        }
    } finally {
        downloadFile.delete()
    }

    if (!copied) {
        context.contentResolver.delete(uri, null, null)
    }
}

/**
 * enqueueFromDestination picks the task flags, 1 when true and 512 otherwise. Only when it is true
 * is a toast and a notification shown.
 */
private fun queueDownloadAndNotify(
    context: Context,
    downloadDir: DocumentFile,
    downloadItem: DownloadItem,
    archiveFile: DocumentFile,
    enqueueFromDestination: Boolean,
    archiveSize: Long,
) {
    // name!! throws if the item has no name. The MIME type matches the one given to createFile in
    // saveArchive.
    val itemRequest = DownloadItemRequest(
        name = downloadItem.name!!,
        mimeType = "multipart/related",
        total = archiveSize,
        eTag = false,
    )
    val downloadTask = DownloadTask(downloadDir, downloadItem, itemRequest)
    downloadTask.flags = if (enqueueFromDestination) 1 else 512

    DownloadServiceLocator.getDownloadService(context).enqueue(downloadTask)

    if (enqueueFromDestination) {
        ToastUtils.showMessage(context, context.getString(R.string.download_saved) + downloadItem.name)
        val builder = NotificationCompat.Builder(context, BrowserApplication.DOWNLOAD_CHANNEL)
        builder.setWhen(System.currentTimeMillis())
        builder.setAutoCancel(true)
        builder.setContentTitle(downloadItem.name)
        builder.setContentText(context.getText(R.string.download_complete))
        builder.setSmallIcon(android.R.drawable.stat_sys_download_done)
        builder.setContentIntent(
            PendingIntent.getActivity(
                context.applicationContext,
                0,
                DownloadIntents.createOpenIntent(downloadTask, context, archiveFile),
                0,
            ))
        val notification = builder.build()
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The Long task id is cut to Int for the notification id, so a later notify with the same
        // id replaces this one.
        manager.notify(downloadTask.getId().toInt(), notification)
    }
}

/**
 * The direct path needs both an SDK below Q and a root URI that resolves to an existing folder. In
 * that path nothing is copied: the tab writes to downloadFile itself, and its current length is
 * passed as the total.
 */
internal fun BrowserTab.saveArchive(root: DocumentFile, file: DownloadItem) {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
        val downloadPath = FileUriUtils.fileFromUri(root.uri)
        if (downloadPath != null && downloadPath.exists()) {
            val downloadFile = File(downloadPath, file.name!!)
            this.downloadPath = downloadFile.toString()
            queueDownloadAndNotify(
                webView.context,
                root,
                file,
                DocumentFile.fromFile(downloadFile),
                true,
                downloadFile.length(),
            )
            return
        }
    }
    // Reached on Q and later, and also before Q when the root has no existing local folder.
    launchCoroutine {
        val context = webView.context
        val tempDownloadFile = File(context.cacheDir, "page.tmp")
        // The temp file path is published through downloadPath before waiting. If the file still
        // doesn't exist after one second, or stays empty for about five more, the save is dropped
        // silently.
        downloadPath = tempDownloadFile.getAbsolutePath()
        delay(1000)
        if (!tempDownloadFile.exists()) {
            return@launchCoroutine
        }
        // Ждём, пока размер файла перестанет меняться
        val totalSize = withContext(Dispatchers.IO) {
            var lastSize: Long = 0
            delay(500)
            var size = tempDownloadFile.length()
            var emptyReads = 0
            // This returns after two reads 500 ms apart match and are non-zero, or with 0 after ten
            // empty reads. For example, reads of 0, 4096, 8192 and 8192 return 8192.
            while ((size == 0L && ++emptyReads < 10) || lastSize != size) {
                lastSize = size
                delay(500)
                size = tempDownloadFile.length()
            }
            size
        }
        // Zero here means ten empty reads, and the save is dropped with no message.
        if (totalSize == 0L) {
            return@launchCoroutine
        }

        val name = file.name!!
        // A file-scheme root on Q and later goes through MediaStore, and the DocumentFile root is
        // not written.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && root.uri.scheme == "file") {
            insertIntoMediaStore(context, tempDownloadFile, name)
            return@launchCoroutine
        }
        // A null result from createFile ends the save with a toast, and the temp file is kept.
        val archiveFile = root.createFile("multipart/related", name)
        if (archiveFile == null) {
            ToastUtils.showToast(context, R.string.create_file_failed)
            return@launchCoroutine
        }

        // Mode "w" truncates the target. The !! throws if the resolver gives no stream, and the
        // temp file is deleted only after a copy that finishes.
        withContext(Dispatchers.IO) {
            tempDownloadFile.inputStream().use { inputStream ->
                context.contentResolver.openOutputStream(archiveFile.uri, "w")!!.use { outputStream ->
                    inputStream.copyTo(outputStream)
                }
            }
            tempDownloadFile.delete()
        }
        // archiveFile.exists() decides both the task flags and whether the completion notification
        // appears.
        queueDownloadAndNotify(context, root, file, archiveFile, archiveFile.exists(), totalSize)
    }
}
