/*
 * A no-argument function object that, when invoked, passes the evaluator's awaited result to a
 * ValueCallback.
 */
package app.mini.privatebrowser.browser

import android.webkit.ValueCallback
import app.mini.privatebrowser.js.evaluator.ScriptEvaluator

internal class DelayedValueCallback(
    private val evaluator: ScriptEvaluator,
    private val callback: ValueCallback<String>
) : () -> Unit {

    override fun invoke() = deliverResult()

    /**
     * The callback receives whatever awaitResult(3000) returns, on the thread that invoked this
     * object.
     */
    private fun deliverResult() = callback.onReceiveValue(evaluator.awaitResult(3000))
}
