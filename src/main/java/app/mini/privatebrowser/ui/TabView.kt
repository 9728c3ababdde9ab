package app.mini.privatebrowser.ui

import app.mini.privatebrowser.ui.menu.MenuCallbacks
import android.os.Bundle

/**
 * A UI component which represents a tab.
 */
interface TabView {
    fun getTabState(): Bundle
    /**
     * Nullable, so callers must check before toggling.
     */
    fun getNavigator(): Toggleable?
    fun getTitle(): String?
    fun getMenuCallbacks(): MenuCallbacks?
}
