/*
 * Sends its Message to the target Handler when the dialog button it is attached to is clicked,
 * whatever the which value.
 */
package app.mini.privatebrowser.browser

import android.content.DialogInterface
import android.os.Message

internal class MessageOkListener(
    private val message: Message
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) =
        send()

    private fun send() =
        message.sendToTarget()
}
