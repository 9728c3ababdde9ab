/*
 * Shows a text entry dialog whose id, title, prefilled text, hint and optional extra bundle are
 * stored in the fragment arguments. onCreateDialog inflates the edit layout and fills it from
 * those arguments. On OK it hands the id, the typed text and the bundle to the target fragment,
 * provided that fragment implements OnTextConfirmedListener. Cancel only closes the dialog.
 */
package app.mini.privatebrowser.ui.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.mini.privatebrowser.ui.R

class InputDialog : DialogFragment() {

    companion object Factory {
        /**
         * The defaults give an empty field with no hint; the keys must match the ones read in
         * onCreateDialog.
         */
        fun newInstance(id: Int, title: String, text: String = "", hint: String = "", data: Bundle? = null): InputDialog {
            val d = InputDialog()
            val b = Bundle()
            b.putInt("id", id)
            b.putString("title", title)
            b.putString("text", text)
            b.putString("hint", hint)
            b.putBundle("data", data)
            d.arguments = b
            return d
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val view = LayoutInflater.from(context).inflate(R.layout.dialog_edit_text, null)
        val edit = view.findViewById<EditText>(R.id.editText)
        val args = requireArguments()
        val hint: String? = args.getString("hint")
        // These null checks cover arguments that lack the keys; newInstance always stores both,
        // though either may be empty.
        if (hint != null) edit.hint = hint
        val text: String? = args.getString("text")
        if (text != null) edit.setText(text)

        val title = args.getString("title")

        val builder = AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setView(view)

        builder.setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
            override fun onClick(di: DialogInterface, i: Int) {
                // The target is looked up at click time, and a target that is missing or of
                // another type is silently skipped.
                val fragment = targetFragment
                if (fragment is OnTextConfirmedListener) {
                    val id = args.getInt("id")
                    val data = args.getBundle("data")
                    fragment.onTextConfirmed(id, edit.text.toString(), data)
                }
            }
        })
                .setNegativeButton(android.R.string.cancel, null)

        return builder.create()
    }

    interface OnTextConfirmedListener {
        fun onTextConfirmed(id: Int, text: String, data: Bundle?)
    }
}
