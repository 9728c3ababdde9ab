/*
 * Saves a bitmap as a PNG in the shared Pictures/Browser location, registers it with the
 * MediaStore, and returns whether that worked. On Android 10 (Q) and up, a pending MediaStore
 * entry is inserted first. The image is then written through that entry's stream and published. On
 * older versions the file is written straight to public external storage and then registered by
 * its path.
 */
package app.mini.privatebrowser.util

import android.content.ContentResolver
import android.content.ContentValues
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * These are the values both paths share: the display name and the PNG MIME type. Each caller adds
 * its own location column.
 */
private fun createPngMediaStoreFile(fileName: String): ContentValues {
    return ContentValues().apply {
        put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
        put(MediaStore.MediaColumns.MIME_TYPE, "image/png")
    }
}

fun ContentResolver.savePictureAsPng(fileName: String, bitmap: Bitmap): Boolean {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        // store in the MediaStore
        saveToMediaStore(fileName, bitmap)
    } else {
        // Store in pictures folder, but we need permission
        saveToExternalPictures(fileName, bitmap)
    }
}

private fun ContentResolver.saveToExternalPictures(fileName: String, bitmap: Bitmap): Boolean {
    val publicFolder = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
    val browserFolder = File(publicFolder, "Browser")
    if (!browserFolder.exists()) {
        browserFolder.mkdirs()
    }
    val file = File(browserFolder, fileName)
    var result = false
    // An IOException leaves result false. An insert that returns null also gives false, even
    // though the file was already written.
    @Suppress("SwallowedException") try {
        // write to file
        FileOutputStream(file).use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }

        // we need to register it in the Content Provider
        val values = createPngMediaStoreFile(fileName).apply {
            put(MediaStore.MediaColumns.DATA, file.absolutePath)
        }
        val uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        result = uri != null
    } catch (e: IOException) {
    }
    return result
}

private fun ContentResolver.saveToMediaStore(fileName: String, bitmap: Bitmap): Boolean {
    val values = createPngMediaStoreFile(fileName).apply {
        // IS_PENDING 1 hides the entry from other apps until writing is done.
        put(MediaStore.MediaColumns.IS_PENDING, 1)
        put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES + "/Browser")
    }
    val uri = insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values) ?: return false
    try {
        // A null stream also deletes the pending entry, so no empty record is left.
        val outputStream = openOutputStream(uri) ?: run { delete(uri, null, null); return false }
        outputStream.use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    } catch (e: IOException) {
        // The pending entry is removed, so no empty record is left behind.
        delete(uri, null, null)
        return false
    }
    // Clearing first makes the update change only IS_PENDING, which publishes the finished image.
    values.clear()
    values.put(MediaStore.MediaColumns.IS_PENDING, 0)
    update(uri, values, null, null)
    return true
}
