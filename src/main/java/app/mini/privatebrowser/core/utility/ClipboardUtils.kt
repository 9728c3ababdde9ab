package app.mini.privatebrowser.core.utility

import android.content.Context

object ClipboardUtils {
    /** [dp] in pixels for the display of [context], rounded to the nearest pixel. */
    @JvmStatic
    fun convertDpToPx(context: Context, dp: Int): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()
}
