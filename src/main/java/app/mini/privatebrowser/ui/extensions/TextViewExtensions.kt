/*
 * Applies a text appearance through the API 23 setter, or below API 23 through the deprecated
 * overload that takes a context.
 */
package app.mini.privatebrowser.ui.extensions

import android.os.Build
import android.widget.TextView

fun TextView.setTextAppearanceCompat(resId: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        setTextAppearance(resId)
    } else {
        @Suppress("DEPRECATION")
        setTextAppearance(context, resId)
    }
}
