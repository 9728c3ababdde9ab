/*
 * Cancels the pending SSL error when the dialog button is clicked, so the WebView does not load
 * the page.
 */
package app.mini.privatebrowser.browser

import android.content.DialogInterface
import android.webkit.SslErrorHandler

internal class SslCancelClickListener(
    private val handler: SslErrorHandler
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        cancel(dialog)
    }

    /**
     * The dialog argument is not used; only the handler is cancelled.
     */
    private fun cancel(dialog: DialogInterface?) {
        handler.cancel()
    }
}
