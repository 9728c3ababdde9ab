/*
 * Checks TabManager's list editing and its persistence: each check that reads back through a new
 * TabManager proves the state was stored. It also checks that a TabEntry created after an id is
 * raised gets a larger id.
 */
package app.mini.privatebrowser

import app.mini.privatebrowser.legacy.tabs.TabEntry
import app.mini.privatebrowser.legacy.tabs.TabManager
import app.mini.privatebrowser.ui.base.MainPreferences
import app.mini.privatebrowser.webview.WebViewFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class TabManagerTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * Each call builds a fresh manager that loads whatever was last stored.
     */
    private fun newManager() = TabManager(context, WebViewFactory(MainPreferences.getPreferences(context)))

    private fun entry(url: String, pinned: Boolean = false) = TabEntry().apply {
        this.url = url
        title = "title $url"
        isPinned = pinned
    }

    private fun urls(manager: TabManager) = manager.items.map { it.url }

    @Test
    fun tabListIsEditedPersistedAndReadBack() {
        val manager = newManager()
        val a = entry("a")
        val b = entry("b", pinned = true)
        manager.add(a)
        manager.add(b)
        manager.insert(0, entry("c"))
        manager.swap(0, 2)
        manager.move(0, 1)
        // Trace: add a and b gives [a, b]; inserting c at 0 gives [c, a, b]; swap(0, 2) gives [b,
        // a, c]; move(0, 1) gives [a, b, c].
        assertEquals(listOf("a", "b", "c"), urls(manager))
        assertEquals(1, manager.indexOfId(b.id))
        assertEquals(1, manager.findIndex(b.id))
        // An unknown id gives -1.
        assertEquals(-1, manager.indexOfId(-5))
        // remove returns the entry it took out.
        assertEquals(a, manager.remove(0))
        manager.persist()
        manager.saveCurrentIndex(1)

        val reread = newManager()
        assertEquals(listOf("b", "c"), urls(reread))
        assertEquals(b.id, reread.get(0).id)
        assertEquals("title b", reread.get(0).title)
        assertEquals(true, reread.get(0).isPinned)
        // The saved current index is read back with the list.
        assertEquals(1, reread.currentIndex)

        val removed = mutableListOf<Int>()
        // The callback gets the index of each removed tab; only c at index 1 goes, since b is
        // pinned.
        reread.removeUnpinned { index, _ -> removed += index }
        assertEquals(listOf(1), removed)
        assertEquals(listOf("b"), urls(newManager()))
        assertEquals(1, newManager().size())

        reread.clearAll()
        assertEquals(0, newManager().size())
        // clearAll also resets the stored current index to 0.
        assertEquals(0, newManager().currentIndex)
    }

    @Test
    fun newEntriesGetIdsNoOtherHas() {
        val first = TabEntry()
        first.id = first.id + 1000
        // After an id is raised by 1000, a newly created entry still gets a larger one.
        assertTrue(TabEntry().id > first.id)
    }
}
