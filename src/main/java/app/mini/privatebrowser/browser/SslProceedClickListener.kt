/*
 * Tells the SSL error handler to proceed when the dialog button is clicked, so loading continues
 * despite the certificate error.
 */
package app.mini.privatebrowser.browser

import android.content.DialogInterface
import android.webkit.SslErrorHandler

internal class SslProceedClickListener(
    private val handler: SslErrorHandler
) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) = proceed(dialog)
    private fun proceed(dialog: DialogInterface?) = handler.proceed()
}
