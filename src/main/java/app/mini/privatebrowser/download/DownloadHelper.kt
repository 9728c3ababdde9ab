package app.mini.privatebrowser.download

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.IOException
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request

object DownloadHelper {
    /**
     * Downloads and decodes the icon at [iconUrl], sent as from [pageUrl]. Blocks, so call it off
     * the main thread. Null when the URL is not http(s), the request fails or is unsuccessful, or
     * the body is not an image.
     */
    fun fetchIcon(httpClient: OkHttpClient, iconUrl: String, userAgent: String?, pageUrl: String, cookie: String?): Bitmap? {
        val url = iconUrl.toHttpUrlOrNull() ?: return null
        val builder = Request.Builder().url(url).header("Referer", pageUrl)
        if (userAgent != null) builder.header("User-Agent", userAgent)
        if (cookie != null) builder.header("Cookie", cookie)
        return try {
            httpClient.newCall(builder.build()).execute().use { response ->
                if (!response.isSuccessful) return null
                response.body?.let { BitmapFactory.decodeStream(it.byteStream()) }
            }
        } catch (e: IOException) {
            null
        }
    }
}
