package app.mini.privatebrowser.js.evaluator

import android.webkit.WebView
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Runs a script in a web view (on its thread) and lets another thread wait for the result.
 */
class ScriptEvaluator(webView: WebView, script: String) {
    private val done = CountDownLatch(1)

    @Volatile
    private var result = ""

    init {
        webView.evaluateJavascript(script) {
            result = it ?: ""
            done.countDown()
        }
    }

    /**
     * The script's result as JSON, or "" when none came within ms.
     */
    fun awaitResult(ms: Long): String {
        done.await(ms, TimeUnit.MILLISECONDS)
        return result
    }
}
