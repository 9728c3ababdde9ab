/*
 * Lists TabManager's entries over the browser and turns gestures into changes. Moves and removals
 * are applied to TabManager before the adapter is told. Removed ids are reported to
 * BrowserActivity.onTabRemoved, so a removed current tab is replaced. Taps and a confirmed URL
 * switch or open a tab, then pop this fragment so that tab shows.
 */
package app.mini.privatebrowser.ui

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.mini.privatebrowser.R
import app.mini.privatebrowser.legacy.utils.view.list.BaseRecyclerFragment
import app.mini.privatebrowser.ui.dialog.ConfirmDialog
import app.mini.privatebrowser.ui.dialog.InputDialog

/**
 * The tab list: a tap opens a tab, a swipe removes it, a drag moves it; the button opens a URL in
 * a new tab, and a long press on it removes the tabs that are not pinned.
 */
class TabListFragment : BaseRecyclerFragment(), ConfirmDialog.OnConfirmedListener,
    InputDialog.OnTextConfirmedListener {

    /**
     * Resolved on each use, so the fragment must sit in a BrowserActivity; the adapter reads the
     * live list and keeps no copy.
     */
    private val browser get() = requireActivity() as BrowserActivity
    private val tabs get() = browser.tabManager
    private val adapter = TabAdapter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setRecyclerAdapter(adapter)
    }

    override fun onItemMove(recyclerView: RecyclerView, from: Int, to: Int): Boolean {
        // Moved and saved before the adapter is told, so a rebind reads the new order.
        tabs.move(from, to)
        tabs.persist()
        adapter.notifyItemMoved(from, to)
        return true
    }

    override fun onItemSwiped(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The returned entry's id lets the activity replace the shown tab if it was this one;
        // everything is rebound because later positions shift.
        browser.onTabRemoved(tabs.remove(position).id)
        adapter.notifyDataSetChanged()
    }

    override fun onFabClick() =
        show(InputDialog.newInstance(ASK_URL, getString(R.string.new_tab), hint = "https://"))

    override fun onFabLongClick(): Boolean {
        show(ConfirmDialog.newInstance(CLOSE_UNPINNED, getString(R.string.close_unpinned), getString(R.string.close_unpinned_message), null))
        return true
    }

    @Suppress("DEPRECATION")
    private fun show(dialog: DialogFragment) {
        dialog.setTargetFragment(this, 0)
        dialog.show(parentFragmentManager, null)
    }

    override fun onTextConfirmed(id: Int, text: String, data: Bundle?) {
        browser.openNewTab(text)
        parentFragmentManager.popBackStack()
    }

    override fun onConfirmed(id: Int, data: Bundle?) {
        val removed = mutableListOf<Long>()
        // Ids are gathered first and reported after removeUnpinned returns, so onTabRemoved, which
        // may reopen a tab, never runs while the list is changing.
        tabs.removeUnpinned { _, tabId -> removed += tabId }
        removed.forEach(browser::onTabRemoved)
        adapter.notifyDataSetChanged()
    }

    private inner class TabAdapter : RecyclerView.Adapter<TabHolder>() {
        override fun getItemCount() = tabs.size()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            TabHolder(layoutInflater.inflate(R.layout.tab_item, parent, false))

        override fun onBindViewHolder(holder: TabHolder, position: Int) {
            val entry = tabs.get(position)
            // Falls back to the URL when there is no title; with both null the text is empty.
            holder.title.text = entry.title ?: entry.url
            holder.thumbnail.setImageBitmap(entry.thumbnail)
        }
    }

    private inner class TabHolder(view: View) : RecyclerView.ViewHolder(view) {
        val thumbnail: ImageView = view.findViewById(R.id.thumbnail)
        val title: TextView = view.findViewById(R.id.title)

        init {
            view.setOnClickListener {
                // Read at click time so it follows moves; an unbound holder gives -1, which
                // openTab answers with a new entry.
                browser.switchTab(bindingAdapterPosition)
                parentFragmentManager.popBackStack()
            }
        }
    }

    companion object {
        const val TAG = "tabs"
        private const val ASK_URL = 1
        private const val CLOSE_UNPINNED = 2
    }
}
