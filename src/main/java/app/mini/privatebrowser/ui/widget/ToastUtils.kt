/*
 * Both entry points build a short toast and hand it to runOnMain, which shows it at once on the
 * main thread or posts it there from any other thread.
 */
package app.mini.privatebrowser.ui.widget

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

/** Short toasts that may be requested from any thread; they are shown on the main thread. */
object ToastUtils {
    @JvmStatic
    fun showMessage(context: Context, text: CharSequence) =
        runOnMain { Toast.makeText(context, text, Toast.LENGTH_SHORT).show() }

    @JvmStatic
    fun showToast(context: Context, resId: Int) =
        runOnMain { Toast.makeText(context, resId, Toast.LENGTH_SHORT).show() }

    private fun runOnMain(action: () -> Unit) {
        // From a worker thread the call returns before the toast shows.
        if (Looper.myLooper() == Looper.getMainLooper()) action() else Handler(Looper.getMainLooper()).post(action)
    }
}
