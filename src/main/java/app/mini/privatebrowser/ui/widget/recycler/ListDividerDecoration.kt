/*
 * getItemOffsets reserves one pixel under every item, and onDraw paints the divider into that gap
 * across the list's width inside its side padding.
 */
package app.mini.privatebrowser.ui.widget.recycler

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a 1 px divider below each child: the theme's listDivider drawable, or a grey line when
 * the theme has none.
 */
class ListDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val divider: Drawable

    init {
        val ta = context.obtainStyledAttributes(intArrayOf(android.R.attr.listDivider))
        divider = ta.getDrawable(0) ?: ColorDrawable(Color.LTGRAY)
        // The TypedArray is recycled once the drawable has been taken out.
        ta.recycle()
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, 0, 0, 1)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            // Follows the child while it is dragged
            val top = child.bottom + child.translationY.toInt()
            // One drawable is reused, so bounds are set per child: a child whose bottom is at 120,
            // dragged up 30 px, gets a line from 90 to 91.
            divider.setBounds(left, top, right, top + 1)
            divider.draw(c)
        }
    }
}
