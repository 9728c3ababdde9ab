/*
 * Caches a single SharedPreferences named "main_preference" in private mode. It is fetched on the
 * first call, and later calls return it and ignore their context.
 */
package app.mini.privatebrowser.ui.base

import android.content.Context
import android.content.SharedPreferences

object MainPreferences {
    private var preferences: SharedPreferences? = null
    fun getPreferences(context: Context): SharedPreferences {
        if (preferences == null) {
            preferences = context.getSharedPreferences("main_preference", Context.MODE_PRIVATE)
        }
        return preferences!!
    }
}
