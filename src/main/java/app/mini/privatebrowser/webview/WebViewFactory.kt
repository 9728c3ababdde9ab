/*
 * createConfig snapshots the preferences together with the tab's state into a Config, and applyTo
 * later copies those values into a WebSettingsWrapper. Preference changes therefore reach only
 * tabs configured afterwards.
 */
package app.mini.privatebrowser.webview

import android.content.SharedPreferences
import android.os.Bundle

/**
 * Builds the config of a new tab's web view from the app's preferences and the tab's saved state.
 */
class WebViewFactory(private val preferences: SharedPreferences) {

    class Config(
        val state: Bundle,
        val javaScriptEnabled: Boolean,
        val displayZoomControls: Boolean,
        val textZoom: Int,
        val webTheme: Int,
    ) {
        fun applyTo(settings: WebSettingsWrapper) {
            settings.javaScriptEnabled = javaScriptEnabled
            // DOM storage is on whatever the preferences say.
            settings.domStorageEnabled = true
            settings.displayZoomControls = displayZoomControls
            settings.textZoom = textZoom
            settings.webTheme = webTheme
        }
    }

    fun createConfig(state: Bundle) = Config(
        state,
        preferences.getBoolean("javascript", true),
        preferences.getBoolean("zoom_controls", false),
        preferences.getInt("text_zoom", 100),
        preferences.getInt("web_theme", 0),
    )
}
