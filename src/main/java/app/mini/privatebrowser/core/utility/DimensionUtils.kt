package app.mini.privatebrowser.core.utility

import android.content.Context
import app.mini.privatebrowser.display.DisplayUtils

object DimensionUtils {
    /** [dp] in pixels for the display of [context], rounded to the nearest pixel. */
    @JvmStatic
    fun convertDpToPx(context: Context, dp: Int): Int = (dp * DisplayUtils.density(context) + 0.5f).toInt()
}
