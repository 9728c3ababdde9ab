/*
 * Settles a JavaScript confirm dialog's JsResult from the user's choice, and sets the tab's dialog
 * count to -1 when suppression is chosen.
 */
package app.mini.privatebrowser.browser

import android.webkit.JsResult
import app.mini.privatebrowser.legacy.tabs.TabSession

internal class JsConfirmDialogHandler(
    private val result: JsResult,
    private val tab: TabSession
) : (Boolean, Boolean) -> Unit {

    override fun invoke(confirmed: Boolean, suppress: Boolean) = handle(confirmed, suppress)

    private fun handle(confirmed: Boolean, suppress: Boolean) {
        // Exactly one of confirm or cancel runs, so the page's pending dialog is always answered.
        if (confirmed) result.confirm()
        else result.cancel()
        if (suppress) tab.setJsDialogCount(-1)
    }
}
