/*
 * Checks storage code through the app's own dependency graph, so the real Moshi instance and
 * stores are used. Search settings round-trip through a JSON file with short field names, and
 * missing required fields fail with messages that name them. Search history keeps queries per
 * mode, newest first and without duplicates. Page is serialized with the same Moshi, and
 * PageHolder reflects the id, URL and title of the BrowserTab it wraps.
 */
package app.mini.privatebrowser

import android.webkit.WebView
import app.mini.privatebrowser.search.model.provider.SearchSettings
import app.mini.privatebrowser.search.model.provider.SearchUrl
import app.mini.privatebrowser.search.storage.SearchSettingsFileStore
import app.mini.privatebrowser.search.suggest.Suggestion.SuggestItem
import app.mini.privatebrowser.webview.BrowserTab
import app.mini.privatebrowser.webview.s.Page
import app.mini.privatebrowser.webview.s.PageHolder
import com.squareup.moshi.JsonDataException
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SearchStorageTest {
    private val app = RuntimeEnvironment.getApplication() as BrowserApplication
    /**
     * component is the app's graph, and every store in these tests comes from it.
     */
    private val graph = app.component

    @Test
    fun searchSettingsAreSavedAndLoadedThroughTheAppsMoshi() {
        val store = graph.searchSettingsStore()
        // With no settings file yet, loading gives the defaults: selection 0, id count 0, no
        // engines.
        assertEquals(SearchSettings(0, 0, emptyList()), store.loadSettings())

        // The second SearchUrl uses the three-argument constructor, which takes no explicit id.
        val settings = SearchSettings(1, 2, listOf(SearchUrl(1, "Engine", "https://e.example/?q=%s", 0xff0000, false), SearchUrl("Other", "https://o.example/%s", 3)))
        store.saveSettings(settings)
        assertEquals(settings, store.loadSettings())
        val file = File(app.filesDir, SearchSettingsFileStore.FILE_NAME)
        // Fields are stored under short JSON names: sel, idc and item, and each SearchUrl under
        // "3", "0", "1", "2" and "4". For example, the color 0xff0000 is written as 16711680.
        assertTrue(file.readText().startsWith("""{"sel":1,"idc":2,"item":[{"3":1,"0":"Engine","1":"https://e.example/?q=%s","2":16711680,"4":false}"""))

        // With sel and idc missing, the error lists both required fields; the unknown "x" key is
        // not what fails.
        file.writeText("""{"item":[{"3":1,"0":"a","1":"b","2":0}],"x":1}""")
        val error = assertThrows(JsonDataException::class.java) { store.loadSettings() }
        assertTrue(error.message!!, error.message!!.contains("selectedId (JSON name sel), idCount (JSON name idc)"))
        // An item without id and color fails and names both fields.
        file.writeText("""{"sel":0,"idc":0,"item":[{"0":"a","1":"b"}]}""")
        val urlError = assertThrows(JsonDataException::class.java) { store.loadSettings() }
        assertTrue(urlError.message!!, urlError.message!!.contains("id (JSON name 3), color (JSON name 2)"))
    }

    @Test
    fun searchHistoryKeepsEachModesQueriesNewestFirst() {
        val history = graph.searchHistory()
        history.addSuggestion(0, "kotlin")
        history.addSuggestion(0, "java")
        history.addSuggestion(0, "kotlin coroutines")
        history.addSuggestion(1, "kotlin in mode 1")
        // Adding "java" again moves it to the front instead of storing a second copy.
        history.addSuggestion(0, "java")
        assertEquals(
            listOf(SuggestItem("java", true), SuggestItem("kotlin coroutines", true), SuggestItem("kotlin", true)),
            history.querySuggestions(0, ""),
        )
        // A prefix matches only entries that start with it in the same mode, newest first.
        assertEquals(listOf("kotlin coroutines", "kotlin"), history.querySuggestions(0, "kot").map { (it as SuggestItem).text })
        // A literal % matches nothing, so it does not act as match-all.
        assertEquals(emptyList<Any>(), history.querySuggestions(0, "%"))
        // Removal affects only mode 0; the same text in other modes would stay.
        history.removeSuggestion(0, "kotlin")
        assertEquals(listOf("kotlin coroutines"), history.querySuggestions(0, "kot").map { (it as SuggestItem).text })
        assertEquals(listOf("kotlin in mode 1"), history.querySuggestions(1, "kot").map { (it as SuggestItem).text })
        // A mode with no entries gives an empty list, not an error.
        assertEquals(emptyList<Any>(), history.querySuggestions(2, ""))
    }

    @Test
    fun pageGoesThroughTheAppsMoshiAndPageHolderFollowsItsTab() {
        val adapter = graph.moshi().adapter(Page::class.java)
        // Only set fields are written: id and url appear, while unset ones are left out.
        assertEquals("""{"id":5,"url":"u"}""", adapter.toJson(Page(5, url = "u")))
        // The unknown "extra" key is ignored, and the missing third field reads as null.
        assertEquals(Page(5, "t", null), adapter.fromJson("""{"id":5,"title":"t","extra":[1]}"""))
        // A null id is rejected, because id is required.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("""{"id":null}""") }

        // identityId is the value PageHolder reports as its id.
        val tab = BrowserTab(WebView(app)).apply { identityId = 9 }
        val holder = PageHolder(tab)
        assertEquals(9, holder.id)
        // Before anything is loaded there is no URL to report.
        assertNull(holder.originalOrCurrentUrl)
        holder.loadUrl("https://a.example/")
        assertEquals("https://a.example/", holder.originalOrCurrentUrl)
        tab.webView.loadUrl("https://b.example/")
        // syncFromWebView copies the WebView's current state into the holder; here the title also
        // reads the URL.
        holder.syncFromWebView()
        assertEquals("https://b.example/", holder.url)
        assertEquals("https://b.example/", holder.title)
        assertEquals("https://b.example/", holder.originalOrCurrentUrl)
    }
}
