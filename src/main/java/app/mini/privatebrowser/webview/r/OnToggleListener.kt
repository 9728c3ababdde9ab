/*
 * Single-method callback that receives a Boolean on/off state.
 */
package app.mini.privatebrowser.webview.r

interface OnToggleListener {
    fun onToggle(toggledOn: Boolean)
}
