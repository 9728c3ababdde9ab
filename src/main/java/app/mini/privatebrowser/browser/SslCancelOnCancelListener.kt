/*
 * Cancels the SSL error handler when the dialog is cancelled, so an unanswered certificate error
 * still stops the page load.
 */
package app.mini.privatebrowser.browser

import android.content.DialogInterface
import android.webkit.SslErrorHandler

internal class SslCancelOnCancelListener(
    private val handler: SslErrorHandler
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) {
        cancel(dialog)
    }

    private fun cancel(dialog: DialogInterface?) {
        handler.cancel()
    }
}
