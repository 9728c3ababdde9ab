/*
 * Function object that answers a JsResult: true confirms and false cancels. A true second flag
 * also sets the tab's JavaScript dialog count to -1.
 */
package app.mini.privatebrowser.browser

import android.webkit.JsResult
import app.mini.privatebrowser.legacy.tabs.TabSession

internal class JsConfirmHandler(
    private val result: JsResult,
    private val tab: TabSession
) : (Boolean, Boolean) -> Unit {
    override fun invoke(confirmed: Boolean, suppress: Boolean) =
        handle(confirmed, suppress)

    private fun handle(confirmed: Boolean, suppress: Boolean) {
        // The result is settled on every call, whatever the flags, before the dialog count is
        // changed.
        if (confirmed)
            result.confirm()
        else
            result.cancel()

        if (suppress)
            tab.setJsDialogCount(-1)
    }
}
