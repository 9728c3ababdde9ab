/*
 * Sends a prepared Message to its target Handler when the dialog is cancelled, for example by a
 * back press.
 */
package app.mini.privatebrowser.browser

import android.content.DialogInterface
import android.os.Message

internal class MessageCancelListener(
    private val message: Message
) : DialogInterface.OnCancelListener {

    override fun onCancel(dialog: DialogInterface?) = send()

    private fun send() =
        message.sendToTarget()
}
