/*
 * UI tests for the tab list, which a long press on the back key opens. A tap switches to a tab and
 * closes the list. A swipe removes a tab and a drag reorders tabs, and a fresh TabManager reads
 * the new order back. The floating button opens a URL dialog that adds a tab, and its long press,
 * once confirmed, closes every tab that is not pinned. Each test gets a new activity with three
 * tabs, and main-looper idling lets the posted UI work run between steps.
 */
package app.mini.privatebrowser

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.KeyEvent
import android.view.ViewConfiguration
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.mini.privatebrowser.legacy.tabs.TabManager
import app.mini.privatebrowser.ui.BrowserActivity
import app.mini.privatebrowser.ui.TabListFragment
import app.mini.privatebrowser.ui.base.MainPreferences
import app.mini.privatebrowser.webview.WebViewFactory
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class TabListTest {
    /**
     * The initializer runs for every test, giving three tabs: the VIEW URL ending in 0, then the
     * tabs ending in 1 and 2.
     */
    private val activity = Robolectric.buildActivity(
        BrowserActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("https://example.com/0"))
    ).setup().get().apply {
        openNewTab("https://example.com/1")
        openNewTab("https://example.com/2")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    private fun ids() = activity.tabManager.items.map { it.id }

    /**
     * The URL the shadow WebView last loaded shows which page the current tab holds.
     */
    private fun currentUrl() = shadowOf(activity.currentTab!!.mWebView).lastLoadedUrl

    /** A long press on back (held past the timeout on both clocks) shows the list. */
    private fun openList(): TabListFragment {
        // 50 ms beyond the long-press timeout is a margin, so the press counts as long.
        val held = ViewConfiguration.getLongPressTimeout() + 50L
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        Thread.sleep(held)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(held))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // The cast fails if the list fragment was not shown.
        return activity.supportFragmentManager.findFragmentByTag(TabListFragment.TAG) as TabListFragment
    }

    private fun TabListFragment.list() = requireView().findViewById<RecyclerView>(R.id.recyclerView)

    private fun TabListFragment.holder(position: Int) = list().findViewHolderForAdapterPosition(position)!!

    /**
     * The ItemTouchHelper is found among the RecyclerView's item decorations, and its private
     * mCallback field is read to drive swipes and moves directly.
     */
    private fun TabListFragment.touchCallback() = ReflectionHelpers.getField<ItemTouchHelper.Callback>(
        (0 until list().itemDecorationCount).map(list()::getItemDecorationAt).filterIsInstance<ItemTouchHelper>().first(), "mCallback"
    )

    /**
     * The most recently added fragment is taken to be the dialog just opened.
     */
    private fun lastDialog() = (activity.supportFragmentManager.fragments.last() as DialogFragment).dialog

    @Test
    fun longPressBackShowsTheTabsAndATapOpensOne() {
        val list = openList()
        assertEquals(3, list.list().adapter!!.itemCount)
        // Tapping the first row selects tab 0 and closes the list.
        list.holder(0).itemView.performClick()
        idle()
        assertEquals(ids()[0], activity.currentTab!!.entry.id)
        assertEquals("https://example.com/0", currentUrl())
        assertNull(activity.supportFragmentManager.findFragmentByTag(TabListFragment.TAG))
    }

    @Test
    fun swipeRemovesATabAndDragMovesIt() {
        val list = openList()
        val before = ids()
        // Swiping away the last row removes that tab, and the first tab stays current.
        list.touchCallback().onSwiped(list.holder(2), ItemTouchHelper.LEFT)
        assertEquals(before.take(2), ids())
        assertEquals(before[0], activity.currentTab!!.entry.id)
        idle()
        // Dragging row 0 onto row 1 swaps the two remaining tabs.
        list.touchCallback().onMove(list.list(), list.holder(0), list.holder(1))
        assertEquals(listOf(before[1], before[0]), ids())
        // A new TabManager reads the stored tab list, which shows the new order was persisted.
        val saved = TabManager(activity, WebViewFactory(MainPreferences.getPreferences(activity))).items.map { it.id }
        assertEquals(listOf(before[1], before[0]), saved)
    }

    @Test
    fun fabOpensAUrlInANewTabAndItsLongPressClosesUnpinnedTabs() {
        // Pinning the middle tab exempts it from the close-unpinned action later on.
        activity.tabManager.get(1).isPinned = true
        val pinned = ids()[1]
        val list = openList()
        list.requireView().findViewById<android.view.View>(R.id.fab).performClick()
        idle()
        val input = lastDialog() as AlertDialog
        input.findViewById<EditText>(R.id.editText)!!.setText("https://example.com/new")
        input.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The typed URL opened a fourth tab, which became current.
        assertEquals(4, activity.tabManager.size())
        assertEquals("https://example.com/new", currentUrl())

        val again = openList()
        // The long press shows a framework android.app.AlertDialog, not the AppCompat one.
        again.requireView().findViewById<android.view.View>(R.id.fab).performLongClick()
        idle()
        (lastDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Only the pinned tab survives, and it becomes current.
        assertEquals(listOf(pinned), ids())
        assertEquals(pinned, activity.currentTab!!.entry.id)
        // The open list's adapter follows the removals.
        assertEquals(1, again.list().adapter!!.itemCount)
    }
}
