/*
 * Exposes an Android WebSettings as Kotlin properties. Most of them read and write straight
 * through to the wrapped object, so the wrapper keeps no copy of those values. Two flags that
 * WebSettings only lets you set keep their last value in a backing field. The zoom and dark-mode
 * properties apply extra settings on assignment, and dark mode goes through androidx.webkit and
 * depends on the WebView features the device reports.
 */
package app.mini.privatebrowser.webview

import android.annotation.SuppressLint
import android.webkit.WebSettings
import androidx.webkit.WebSettingsCompat
import androidx.webkit.WebViewFeature

// A wrapper for Android Webview WebSettings to present getter/setter property style accessors
// to webview setting items.
class WebSettingsWrapper(private val origin: WebSettings) {

    var allowContentAccess
        get() = origin.allowContentAccess
        set(value) { origin.allowContentAccess = value }

    /**
     * WebSettings offers only a setter here, so the getter returns the backing field. It starts
     * false whatever the WebView's own state is, and it reflects only values assigned through this
     * wrapper.
     */
    var appCacheEnabled: Boolean = false
        set(value) {
            origin.setAppCacheEnabled(value)
            field = value
        }

    fun setAppCachePath(appCachePath: String) = origin.setAppCachePath(appCachePath)

    var cacheMode
        get() = origin.cacheMode
        set(value) { origin.cacheMode = value }

    var databaseEnabled
        get() = origin.databaseEnabled
        set(value) { origin.databaseEnabled = value }

    var defaultFixedFontSize
        get() = origin.defaultFixedFontSize
        set(value) { origin.defaultFixedFontSize = value }

    var defaultFontSize
        get() = origin.defaultFontSize
        set(value) { origin.defaultFontSize = value }

    var defaultTextEncodingName: String
        get() = origin.defaultTextEncodingName
        set(encoding) { origin.defaultTextEncodingName = encoding }

    var displayZoomControls
        get() = origin.displayZoomControls
        set(value) {
            // if display zoom control is set, we turn user configurable zoom on too:
            origin.setSupportZoom(true)
            // Zoom support and built-in zoom controls are switched on even when value is false.
            // Assigning false therefore hides the on-screen controls but leaves pinch zoom
            // enabled, and nothing here turns zoom off again.
            origin.builtInZoomControls = true
            origin.displayZoomControls = value
        }

    var domStorageEnabled
        get() = origin.domStorageEnabled
        set(value) { origin.domStorageEnabled = value }

    /**
     * This uses the same write-only pattern as appCacheEnabled: the getter reports only what was
     * last assigned here, starting at false.
     */
    var geolocationEnabled: Boolean = false
        set(value) {
            origin.setGeolocationEnabled(value)
            field = value
        }

    var javaScriptCanOpenWindowsAutomatically
        get() = origin.javaScriptCanOpenWindowsAutomatically
        set(value) { origin.javaScriptCanOpenWindowsAutomatically = value }

    var javaScriptEnabled
        get() = origin.javaScriptEnabled
        set(value) { origin.javaScriptEnabled = value }

    var layoutAlgorithm: WebSettings.LayoutAlgorithm
        get() = origin.layoutAlgorithm
        set(l) { origin.layoutAlgorithm = l }

    var loadsImagesAutomatically
        get() = origin.loadsImagesAutomatically
        set(value) { origin.loadsImagesAutomatically = value }

    var loadWithOverviewMode
        get() = origin.loadWithOverviewMode
        set(value) { origin.loadWithOverviewMode = value }

    var minimumFontSize
        get() = origin.minimumFontSize
        set(value) { origin.minimumFontSize = value }

    var minimumLogicalFontSize
        get() = origin.minimumLogicalFontSize
        set(value) { origin.minimumLogicalFontSize = value }

    var mixedContentMode
        get() = origin.mixedContentMode
        set(value) { origin.mixedContentMode = value }

    fun setNeedInitialFocus(value: Boolean) = origin.setNeedInitialFocus(value)

    var safeBrowsingEnabled
        get() = origin.safeBrowsingEnabled
        set(value) { origin.safeBrowsingEnabled = value }

    var saveFormData
        get() = origin.saveFormData
        set(value) { origin.saveFormData = value }

    /**
     * WebSettings exposes this flag through supportMultipleWindows() and
     * setSupportMultipleWindows() rather than as a property, so both accessors map to those calls.
     */
    var supportMultipleWindows
        get() = origin.supportMultipleWindows()
        set(value) { origin.setSupportMultipleWindows(value) }

    // attempt to implement some way of automatic dark mode in webpages
    // 0 turns forced dark off, 1..3 select a dark strategy
    var webTheme = 0
        set(value) {
            // The check runs before the field changes, so a value such as 4 throws and leaves both
            // webTheme and the WebView's dark settings as they were.
            if (value !in 0..3) throw IllegalArgumentException("webTheme")
            field = value
            // Every assignment, even one that repeats the current value, reapplies the dark
            // settings to origin.
            applyForceDark()
        }

    @SuppressLint("RequiresFeature")
    private fun applyForceDark() {
        // If the device lacks either feature, webTheme still keeps the new value but nothing is
        // applied to the WebView, and no error is raised.
        if (!WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK) ||
            !WebViewFeature.isFeatureSupported(WebViewFeature.FORCE_DARK_STRATEGY)) {
            return
        }

        if (webTheme == 0) {
            // turn off
            WebSettingsCompat.setForceDark(origin, WebSettingsCompat.FORCE_DARK_OFF)
        } else {
            // ensure forced dark mode is active
            WebSettingsCompat.setForceDark(origin, WebSettingsCompat.FORCE_DARK_ON)

            // Force dark is switched on first, and the strategy then decides how pages are
            // darkened. For example, webTheme 2 prefers a page's own dark theme and falls back to
            // user-agent darkening.
            WebSettingsCompat.setForceDarkStrategy(
                    origin,
                    when (webTheme) {
                        1 -> WebSettingsCompat.DARK_STRATEGY_WEB_THEME_DARKENING_ONLY
                        2 -> WebSettingsCompat.DARK_STRATEGY_PREFER_WEB_THEME_OVER_USER_AGENT_DARKENING
                        3 -> WebSettingsCompat.DARK_STRATEGY_USER_AGENT_DARKENING_ONLY
                        else -> throw IllegalStateException()
                    })
        }
    }

    var textZoom
        get() = origin.textZoom
        set(value) { origin.textZoom = value }

    var useWideViewPort
        get() = origin.useWideViewPort
        set(value) { origin.useWideViewPort = value }

    var userAgentString
        get() = origin.userAgentString
        set(value) { origin.userAgentString = value }
}
