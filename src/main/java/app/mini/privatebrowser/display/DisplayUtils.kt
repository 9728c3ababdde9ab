package app.mini.privatebrowser.display

import android.content.Context

object ClipboardUtils {
    /** The display density of [context] (pixels per dp). */
    @JvmStatic
    fun density(context: Context): Float = context.resources.displayMetrics.density
}
