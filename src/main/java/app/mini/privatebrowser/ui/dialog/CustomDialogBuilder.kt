/*
 * Wraps an AndroidX AlertDialog.Builder and a DialogContent built from the same context, so
 * callers can chain title, message, style, icon and buttons. Title, message and style go to the
 * content, which is applied to the builder only inside create. Every setter must therefore run
 * before create or showDialog. The icon goes straight to the builder.
 */
package app.mini.privatebrowser.ui.dialog

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import app.mini.privatebrowser.ui.preference.DialogContent

class CustomDialogBuilder(context : Context) {
    private val content = DialogContent(context)
    private val builder = AlertDialog.Builder(context)

    fun create(): AlertDialog {
        content.applyTo(builder)
        return builder.create()
    }

    //the listener also receives the content's current value
    fun setNegativeButton(textId: Int, listener: ((DialogInterface, Int, Int) -> Unit)?): CustomDialogBuilder {
        builder.setNegativeButton(textId, if (listener != null) DialogInterface.OnClickListener { dialog, which ->
            listener(dialog, which, content.getValue())
        } else null)
        return this
    }

    fun setPositiveButton(textId: Int, listener: ((DialogInterface, Int, Int) -> Unit)?): CustomDialogBuilder {
        // Works like setNegativeButton: a null listener attaches no click handler, and otherwise
        // the wrapper reads content.getValue() at the moment the button is clicked.
        builder.setPositiveButton(textId, if (listener != null) DialogInterface.OnClickListener { dialog, which ->
            listener(dialog, which, content.getValue())
        } else null)
        return this
    }

    fun setTitleRes(titleId: Int): CustomDialogBuilder {
        content.setTitle(titleId)
        return this
    }

    fun setMessageRes(messageId: Int): CustomDialogBuilder {
        content.setMessage(messageId)
        return this
    }

    fun setIconRes(iconId: Int): CustomDialogBuilder {
        builder.setIcon(iconId)
        return this
    }

    fun setStyleRes(styleId: Int): CustomDialogBuilder {
        content.setStyle(styleId)
        return this
    }

    /**
     * Builds and shows the dialog in one step, and returns it so the caller can dismiss it later.
     */
    fun showDialog(): AlertDialog {
        val dialog = create()
        dialog.show()
        return dialog
    }
}
