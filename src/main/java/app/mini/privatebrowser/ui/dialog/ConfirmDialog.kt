/*
 * Shows an OK/Cancel confirmation whose title, message, caller-chosen id and optional extra bundle
 * are kept in the fragment arguments, so they survive re-creation. newInstance packs these values
 * and onCreateDialog reads them back. Only OK reports back, passing the id and bundle to the
 * listener that onAttach takes from the target fragment; onDetach clears that reference.
 */
package app.mini.privatebrowser.ui.dialog

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import androidx.fragment.app.DialogFragment

class ConfirmDialog : DialogFragment() {

    companion object Factory {
        /**
         * The keys written here must match the ones read in onCreateDialog; data may be null and
         * is stored as given.
         */
        fun newInstance(id: Int, title: String, message: String, data: Bundle?): ConfirmDialog {
            val d = ConfirmDialog()
            val b = Bundle()
            b.putInt("id", id)
            b.putString("title", title)
            b.putString("mes", message)
            b.putBundle("data", data)
            d.arguments = b
            return d
        }
    }

    private var listener: OnConfirmedListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Fails at once when the fragment was not created through newInstance, since there is no
        // title, message or id to show.
        val args = arguments ?: throw IllegalArgumentException()
        val id = args.getInt("id")
        return AlertDialog.Builder(activity)
                .setTitle(args.getString("title"))
                .setMessage(args.getString("mes"))
                .setPositiveButton(android.R.string.ok, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface, i: Int) {
                        listener?.onConfirmed(id, args.getBundle("data"))
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val fragment = targetFragment
        listener = fragment as OnConfirmedListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    interface OnConfirmedListener {
        fun onConfirmed(id: Int, data: Bundle?)
    }
}
