/*
 * Checks view-side plumbing. WebSettingsWrapper writes through to the real WebSettings and checks
 * the theme value, and stored preferences shape a new tab's settings. Each legacy layout inflates
 * to its own generated binding class, and a layout tag that names the wrong layout is rejected.
 * CustomDialogBuilder passes its SeekBar's value, with the button id, to the positive-button
 * callback. The preferences written in the first test are cleared straight after use, so later
 * tests see defaults.
 */
package app.mini.privatebrowser

import android.content.DialogInterface
import android.os.Looper
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.SeekBar
import androidx.databinding.DataBinderMapperImpl
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.mini.privatebrowser.legacy.databinding.DebugFileEditBinding
import app.mini.privatebrowser.legacy.databinding.DebugFileItemBinding
import app.mini.privatebrowser.legacy.databinding.ScrollEditTextBinding
import app.mini.privatebrowser.legacy.databinding.UserJsItemBinding
import app.mini.privatebrowser.ui.BrowserActivity
import app.mini.privatebrowser.ui.base.MainPreferences
import app.mini.privatebrowser.ui.dialog.CustomDialogBuilder
import app.mini.privatebrowser.webview.WebSettingsWrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ViewPartsTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun webSettingsGoThroughTheWrapperAndTheFactorysConfig() {
        val settings = WebView(app).settings
        val wrapper = WebSettingsWrapper(settings)
        wrapper.textZoom = 150
        wrapper.userAgentString = "agent"
        wrapper.cacheMode = android.webkit.WebSettings.LOAD_NO_CACHE
        assertEquals(150, settings.textZoom)
        assertEquals("agent", settings.userAgentString)
        // The cache mode read back through the wrapper matches the value set.
        assertEquals(android.webkit.WebSettings.LOAD_NO_CACHE, wrapper.cacheMode)
        wrapper.displayZoomControls = false
        // Hiding the on-screen zoom controls leaves zoom support and built-in zoom enabled.
        assertTrue(settings.supportZoom() && settings.builtInZoomControls)
        assertFalse(settings.displayZoomControls)
        wrapper.webTheme = 3
        // 3 is accepted and 4 is rejected with IllegalArgumentException, and the earlier value
        // stays.
        assertThrows(IllegalArgumentException::class.java) { wrapper.webTheme = 4 }
        assertEquals(3, wrapper.webTheme)

        val preferences = MainPreferences.getPreferences(app)
        // The preferences must be written before the activity is built, because its WebView
        // settings are applied at creation.
        preferences.edit().putBoolean("javascript", false).putInt("text_zoom", 120).commit()
        val tab = Robolectric.buildActivity(BrowserActivity::class.java).setup().get().currentTab!!.mWebView.settings
        // Clearing them right away keeps these values out of other tests.
        preferences.edit().clear().commit()
        assertFalse(tab.javaScriptEnabled)
        // DOM storage is on even though JavaScript is off.
        assertTrue(tab.domStorageEnabled)
        assertEquals(120, tab.textZoom)
    }

    @Test
    fun dataBindingBindsEachLegacyLayoutByItsTag() {
        val inflater = LayoutInflater.from(app)
        val layouts = mapOf(
            R.layout.fragment_debug_file_edit to DebugFileEditBinding::class.java,
            R.layout.fragment_debug_file_item to DebugFileItemBinding::class.java,
            R.layout.fragment_userjs_item to UserJsItemBinding::class.java,
            R.layout.scroll_edittext to ScrollEditTextBinding::class.java,
        )
        for ((layout, type) in layouts) {
            // DataBindingUtil picks the binding class from the layout, and each layout must map to
            // its own class.
            assertEquals(type, DataBindingUtil.inflate<ViewDataBinding>(inflater, layout, null, false).javaClass)
        }
        // The tag names a layout other than the layout id passed below, so the mapper throws
        // IllegalArgumentException.
        val view = inflater.inflate(R.layout.scroll_edittext, null).apply { tag = "layout/fragment_userjs_item_0" }
        assertThrows(IllegalArgumentException::class.java) { DataBinderMapperImpl().getDataBinder(null, view, R.layout.scroll_edittext) }
    }

    @Test
    fun customDialogHandsTheContentsValueToItsButtons() {
        val activity = Robolectric.buildActivity(BrowserActivity::class.java).setup().get()
        var got = -1
        val dialog = CustomDialogBuilder(activity).setTitleRes(R.string.app_name)
            .setPositiveButton(android.R.string.ok) { _, which, value -> got = value + which }
            .showDialog()
        // The view tree is walked level by level until a level has no children, and exactly one
        // SeekBar must be found.
        val bar = generateSequence(listOf(dialog.window!!.decorView)) { views ->
            views.flatMap { v -> (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) } ?: emptyList() }.ifEmpty { null }
        }.flatten().filterIsInstance<SeekBar>().single()
        bar.progress = 42
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // BUTTON_POSITIVE is -1, so the expected value is 42 + (-1) = 41.
        assertEquals(42 + DialogInterface.BUTTON_POSITIVE, got)
    }
}
