/*
 * Pairs an Intent with an optional callback that takes a Context, an Int and a result Intent, and
 * exposes both through getters.
 */
package app.mini.privatebrowser.ui.base

import android.content.Context
import android.content.Intent

class ActivityIntentRequest(
    private val intent: Intent,
    private val callback: ((Context?, Int, Intent?) -> Unit)?
) {
    fun getIntent(): Intent {
        return intent
    }

    fun getCallback(): ((Context?, Int, Intent?) -> Unit)? {
        return callback
    }
}
