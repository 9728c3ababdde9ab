package app.mini.privatebrowser.ui

import app.mini.privatebrowser.ui.menu.MenuCallbacks
import g.c.a.s

/**
 * A UI component which represents a tab.
 */
interface TabView {
    fun getTabState(): s
    /**
     * Nullable, so callers must check before toggling.
     */
    fun getNavigator(): Toggleable?
    fun getTitle(): String?
    fun getMenuCallbacks(): MenuCallbacks?
}
