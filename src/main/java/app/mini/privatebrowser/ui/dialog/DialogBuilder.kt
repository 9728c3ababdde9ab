/*
 * Builds prompt, confirm and ask dialogs for a web page on one platform AlertDialog.Builder,
 * titled with the page's host when the URL has one. Each public builder first calls
 * createContentLayout, which sets a scrolling, padded column as the dialog view. It may then
 * append an input field and a suppress checkbox, and wires the buttons and cancel to the callback.
 * The callback always receives the checkbox state, which is false when the checkbox is not shown.
 * Each of these methods replaces the builder's view and listeners, so one call per instance is
 * expected; show then creates and displays the dialog.
 */
package app.mini.privatebrowser.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.net.Uri
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import app.mini.privatebrowser.core.utility.DimensionUtils
import app.mini.privatebrowser.ui.R
import app.mini.privatebrowser.ui.extensions.setTextAppearanceCompat

class DialogBuilder(private val context: Context) {

    private val builder = AlertDialog.Builder(context)

    /**
     * Reads the theme's listPreferredItemPaddingLeft on every access and falls back to 1 pixel if
     * it is unset; the TypedArray is recycled before returning.
     */
    private val itemPaddingLeft: Int
        get() {
            val ta = context.obtainStyledAttributes(intArrayOf(R.attr.listPreferredItemPaddingLeft))
            val padding = ta.getDimensionPixelSize(0, 1)
            ta.recycle()
            return padding
        }

    //24dp in pixels
    private val paddingLarge: Int
        get() = DimensionUtils.convertDpToPx(this.context, 24)

    //8dp in pixels
    private val paddingSmall: Int
        get() = DimensionUtils.convertDpToPx(this.context, 8)

    /**
     * Resolved from the theme on each access, falling back to black when the attribute is missing.
     */
    private val secondaryTextColor: Int
        get() {
            val ta = this.context.obtainStyledAttributes(intArrayOf(android.R.attr.textColorSecondary))
            val color = ta.getColor(0, Color.BLACK)
            ta.recycle()
            return color
        }

    /**
     * A URL whose host is example.com yields host_page_says formatted with that host, while a URL
     * with no host, such as a data: URL, falls back to this_page_says.
     */
    private fun getTitleForUrl(url: String): String {
        val uri = Uri.parse(url)
        return uri.host?.let { context.getString(R.string.host_page_says, it) } ?: context.getString(R.string.this_page_says)
    }

    /**
     * Returns the inner column rather than the ScrollView, so callers append their own views below
     * the message; an empty message adds no label.
     */
    private fun createContentLayout(message: CharSequence): LinearLayout {
        val scrollView = ScrollView(context)
        val ll = LinearLayout(context)

        val horizontal = paddingLarge
        val vertical = paddingSmall
        ll.orientation = LinearLayout.VERTICAL
        ll.setPadding(horizontal, vertical, horizontal, vertical)

        if (message.isNotEmpty()) {
            val messageLabel = TextView(context)
            messageLabel.text = message
            messageLabel.setTextAppearanceCompat(R.style.DialogMessageTextAppearance)
            ll.addView(messageLabel)
        }
        // The ScrollView lets long messages and the views added below them scroll inside the
        // dialog.
        scrollView.addView(ll)
        builder.setView(scrollView)

        return ll
    }

    private fun addCheckBox(container: ViewGroup?, text: CharSequence?): CheckBox {
        var c: ViewGroup? = container
        // When no container is given, builds one with list-item side padding and makes it the
        // dialog view, replacing any view set earlier.
        if (c == null) {
            //no container given: create one and use it as the dialog's view
            c = FrameLayout(context)
            val padding = itemPaddingLeft
            c.setPadding(padding, 0, padding, 0)
            builder.setView(c)
        }

        //spacer layout that adds padding above the checkbox
        val top = FrameLayout(context)
        top.setPadding(0, paddingLarge, 0, 0)
        c.addView(top)

        val checkBox = CheckBox(context)
        // Without text, the checkbox keeps its default text color.
        if (text != null) {
            checkBox.text = text
            checkBox.setTextColor(secondaryTextColor)
        }
        c.addView(checkBox)
        return checkBox
    }

    /**
     * OK reports the edited text, while the Cancel button and cancelling the dialog report null.
     * This lets callers tell an empty entry apart from a dismissal.
     */
    fun prompt(url: String, message: String, defaultValue: String, showSuppressCheckBox: Boolean, callback: (String?, Boolean) -> Unit): DialogBuilder {
        val ll = createContentLayout(message)
        val inputEditText = EditText(context)
        inputEditText.setText(defaultValue)
        ll.addView(inputEditText)
        val suppressCheckBox: CheckBox?
        if (showSuppressCheckBox) {
            suppressCheckBox = addCheckBox(ll, context.getText(R.string.suppress_dialogs))
        } else {
            suppressCheckBox = null
        }
        builder.setTitle(getTitleForUrl(url))
        builder.setPositiveButton(android.R.string.ok, object:DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                val input = inputEditText.text.toString()
                callback(input, suppressCheckBox?.isChecked ?: false)
            }
        })
        builder.setNegativeButton(android.R.string.cancel, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                callback(null, suppressCheckBox?.isChecked ?: false)
            }
        })
        builder.setOnCancelListener(object: DialogInterface.OnCancelListener {
            override fun onCancel(dialog:DialogInterface) {
                callback(null, suppressCheckBox?.isChecked ?: false)
            }
        })
        return this
    }

    /**
     * OK reports true and cancelling the dialog reports false; this variant sets no negative
     * button.
     */
    fun confirm(url: String, message: CharSequence, showSuppressCheckBox: Boolean, callback: (Boolean, Boolean) -> Unit): DialogBuilder {
        val ll = createContentLayout(message)

        val suppressCheckBox: CheckBox?
        if (showSuppressCheckBox) {
            suppressCheckBox = addCheckBox(ll, context.getText(R.string.suppress_dialogs))
        } else {
            suppressCheckBox = null
        }

        builder.setTitle(getTitleForUrl(url))
        builder.setPositiveButton(android.R.string.ok, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                callback(true, suppressCheckBox?.isChecked ?: false)
            }
        })
        builder.setOnCancelListener(object: DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                callback(false, suppressCheckBox?.isChecked ?: false)
            }
        })
        return this
    }

    /**
     * Same as confirm, but it adds a Cancel button that reports false, just as cancelling the
     * dialog does.
     */
    fun ask(url: String, message: CharSequence, showSuppressCheckBox: Boolean, callback: (Boolean, Boolean) -> Unit): DialogBuilder {
        val ll = createContentLayout(message)
        val suppressCheckBox: CheckBox?
        if (showSuppressCheckBox) {
            suppressCheckBox = addCheckBox(ll, context.getText(R.string.suppress_dialogs))
        } else {
            suppressCheckBox = null
        }
        builder.setTitle(getTitleForUrl(url))
        builder.setPositiveButton(android.R.string.ok, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                callback(true, suppressCheckBox?.isChecked ?: false)
            }
        })
        builder.setNegativeButton(android.R.string.cancel, object: DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                callback(false, suppressCheckBox?.isChecked ?: false)
            }
        })
        builder.setOnCancelListener(object: DialogInterface.OnCancelListener {
            override fun onCancel(dialog: DialogInterface) {
                callback(false, suppressCheckBox?.isChecked ?: false)
            }
        })
        return this
    }

    /**
     * Creates a new dialog from the builder's accumulated state on each call.
     */
    fun show() {
        builder.create().show()
    }
}
