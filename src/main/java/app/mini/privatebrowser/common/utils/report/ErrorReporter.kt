package app.mini.privatebrowser.common.utils.report

import android.util.Log

object ErrorReporter {
    private const val TAG = "ErrorReporter"

    /** Logs [t] with its stack trace at error level. */
    @JvmStatic
    fun report(t: Throwable) {
        Log.e(TAG, t.toString(), t)
    }
}
