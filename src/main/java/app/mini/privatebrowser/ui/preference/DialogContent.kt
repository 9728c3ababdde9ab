/*
 * The setters only record resource ids. applyTo writes the non-zero ones into an
 * AlertDialog.Builder and gives it a new SeekBar, themed by the style when one is set, and
 * getValue reads that bar later. Each applyTo call replaces the bar that getValue reads.
 */
package app.mini.privatebrowser.ui.preference

import android.content.Context
import android.view.ContextThemeWrapper
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog

/**
 * Content of a dialog: optional title, message and style, and a SeekBar (0..100) whose progress
 * is the value the user set.
 */
class DialogContent(private val context: Context) {
    /**
     * 0 means unset, so applyTo skips it.
     */
    private var titleId = 0
    private var messageId = 0
    private var styleId = 0
    private var seekBar: SeekBar? = null

    fun setTitle(resId: Int) {
        titleId = resId
    }

    fun setMessage(resId: Int) {
        messageId = resId
    }

    fun setStyle(resId: Int) {
        styleId = resId
    }

    /** The SeekBar's progress, or 0 before applyTo has built it. */
    fun getValue(): Int = seekBar?.progress ?: 0

    fun applyTo(builder: AlertDialog.Builder) {
        if (titleId != 0) builder.setTitle(titleId)
        if (messageId != 0) builder.setMessage(messageId)
        val themed = if (styleId != 0) ContextThemeWrapper(context, styleId) else context
        val bar = SeekBar(themed).apply { max = 100 }
        seekBar = bar
        builder.setView(bar)
    }
}
