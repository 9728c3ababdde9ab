package app.mini.privatebrowser.ui

/**
 * Indicates that the object can be toggled between an active and inactive state.
 */
interface Toggleable {
    fun setActive(active: Boolean)
    fun isActive(): Boolean
}
