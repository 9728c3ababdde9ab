/*
 * A long press copies the given TextView's text to the clipboard, through a context helper that
 * also shows a toast.
 */
package app.mini.privatebrowser.browser

import android.net.http.SslError
import android.view.View
import android.widget.TextView
import app.mini.privatebrowser.legacy.extensions.setClipboardWithToast

internal class TextCopyLongClickListener(
    private val textView: TextView,
    private val client: BrowserClients.ViewClient,
    error: SslError
) : View.OnLongClickListener {
    override fun onLongClick(view: View?): Boolean {
        copyText()
        // Returning true marks the long click as consumed, so no further long-click handling, such
        // as a context menu, follows.
        return true
    }

    private fun copyText() {
        BrowserClients.getContext(client.owner).setClipboardWithToast(textView.text.toString())
    }
}
