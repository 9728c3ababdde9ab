package app.mini.privatebrowser.display

import android.content.Context

object DisplayUtils {
    /** The display density of [context] (pixels per dp). */
    @JvmStatic
    fun density(context: Context): Float = context.resources.displayMetrics.density
}
