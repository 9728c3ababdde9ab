package app.mini.privatebrowser.model

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri

class PresenterModel {
    /**
     * The icon for a page that has none: a 32x32 square of one colour picked from the url's host,
     * so pages of one host share a colour.
     */
    fun getFallbackIcon(url: String?): Bitmap {
        val host = url?.let { Uri.parse(it).host }.orEmpty()
        val hue = ((host.hashCode() and Int.MAX_VALUE) % 360).toFloat()
        val bitmap = Bitmap.createBitmap(32, 32, Bitmap.Config.ARGB_8888)
        bitmap.eraseColor(Color.HSVToColor(floatArrayOf(hue, 0.5f, 0.8f)))
        return bitmap
    }
}
