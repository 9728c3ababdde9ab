package app.mini.privatebrowser.download.service

import android.content.Context

object DownloadServiceLocator {
    private val service = DownloadService()

    /** The one download service of this run of the app. */
    @Suppress("UNUSED_PARAMETER")
    fun getDownloadService(context: Context): DownloadService = service
}
