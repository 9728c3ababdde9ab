/*
 * Answers a JavaScript prompt from the entered text and a suppress flag; the flag sets the tab's
 * dialog count to -1.
 */
package app.mini.privatebrowser.browser

import android.webkit.JsPromptResult
import app.mini.privatebrowser.legacy.tabs.TabSession

internal class JsPromptHandler(
    private val result: JsPromptResult,
    private val tab: TabSession
) : (String?, Boolean) -> Unit {

    override fun invoke(input: String?, suppress: Boolean) = handle(input, suppress)

    private fun handle(input: String?, suppress: Boolean) {
        // Null cancels the prompt. An empty string still confirms, so the page receives empty
        // text.
        if (input != null)
            result.confirm(input)
        else
            result.cancel()

        if (suppress)
            tab.setJsDialogCount(-1)
    }
}
