/*
 * Gives each tab's web view a page client and a JavaScript dialog client, and handles
 * page-finished, certificate-error, form-resubmission and JavaScript dialog events for that tab.
 * The nested ViewClient reaches the private context, thumbnail renderer and icon store through its
 * owner reference. The inner ChromeClient uses the outer context directly. When a page finishes,
 * it posts a runnable, starts a worker thread that runs ICON_SCRIPT, and refreshes the tab
 * thumbnail. The three JavaScript dialog kinds share the tab's jsDialogCount.
 */
package app.mini.privatebrowser.browser

import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Message
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import app.mini.privatebrowser.R
import app.mini.privatebrowser.js.evaluator.ScriptEvaluator
import app.mini.privatebrowser.legacy.tabs.TabSession
import app.mini.privatebrowser.legacy.tabs.ThumbnailRenderer
import app.mini.privatebrowser.model.PresenterModel
import app.mini.privatebrowser.ui.dialog.DialogBuilder
import kotlin.concurrent.thread
import okhttp3.OkHttpClient

/**
 * Owns the web view clients of every tab and routes their events to the handlers in this package.
 */
class BrowserClients(
    private val context: Context,
    private val controller: Controller,
    private val iconStore: IconStore,
    private val thumbnailRenderer: ThumbnailRenderer,
    private val presenterModel: PresenterModel,
) {
    interface Controller {
        fun getHttpClient(): OkHttpClient
        fun updateTab(tab: TabSession)
    }

    interface IconStore {
        fun onIconLoaded(url: String?, icon: Bitmap?)
    }

    /**
     * This replaces any clients already on the tab's web view, so events raised before this call
     * do not reach these handlers.
     */
    fun attach(tab: TabSession) {
        tab.mWebView.webViewClient = ViewClient(this, presenterModel, tab)
        tab.mWebView.webChromeClient = ChromeClient(tab)
    }

    /**
     * Being nested rather than inner, it has no implicit outer instance, which is why it keeps
     * owner to reach the outer private fields.
     */
    class ViewClient(
        val owner: BrowserClients,
        val presenterModel: PresenterModel,
        private val tab: TabSession,
    ) : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            // The runnable is queued on the view's thread, so it runs after this callback returns
            // rather than inside it.
            view.post(PostDataRunnable(this, tab))
            val evaluator = ScriptEvaluator(view, ICON_SCRIPT)
            // The worker waits for the script; the result is handled back on the web view's thread.
            val iconCallback = IconUrlCallback(this, tab, url)
            // The value is the script's result string, which is null text when the page has no
            // icon link.
            val onViewThread = ValueCallback<String> { view.post { iconCallback.onReceiveValue(it) } }
            thread(block = DelayedValueCallback(evaluator, onViewThread))
            owner.thumbnailRenderer.updateThumbnail(tab)
        }

        /**
         * The handler is given only to the dialog listeners, so the certificate decision waits for
         * the user's button press or cancel.
         */
        override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
            val certificate = TextView(owner.context)
            certificate.text = error.certificate.toString()
            certificate.setOnLongClickListener(TextCopyLongClickListener(certificate, this, error))
            AlertDialog.Builder(owner.context)
                .setTitle(R.string.ssl_warning)
                .setView(certificate)
                .setPositiveButton(R.string.proceed, SslProceedClickListener(handler))
                .setNegativeButton(android.R.string.cancel, SslCancelClickListener(handler))
                .setOnCancelListener(SslCancelOnCancelListener(handler))
                .show()
        }

        /**
         * Cancelling the dialog sends dontResend, the same message the negative button sends.
         */
        override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
            AlertDialog.Builder(owner.context)
                .setTitle(R.string.resubmit_title)
                .setMessage(R.string.resubmit_message)
                .setPositiveButton(R.string.resend, MessageOkListener(resend))
                .setNegativeButton(android.R.string.cancel, MessageClickListener(dontResend))
                .setOnCancelListener(MessageCancelListener(dontResend))
                .show()
        }
    }

    /**
     * One instance is created per tab in attach, so each instance's counter updates affect only
     * its own tab.
     */
    private inner class ChromeClient(private val tab: TabSession) : WebChromeClient() {

        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult) =
            showJsDialog(result) { DialogBuilder(context).confirm(url, message, it, JsConfirmHandler(result, tab)) }

        override fun onJsConfirm(view: WebView, url: String, message: String, result: JsResult) =
            showJsDialog(result) { DialogBuilder(context).ask(url, message, it, JsConfirmDialogHandler(result, tab)) }

        override fun onJsPrompt(
            view: WebView, url: String, message: String, defaultValue: String?, result: JsPromptResult
        ) = showJsDialog(result) {
            DialogBuilder(context).prompt(url, message, defaultValue ?: "", it, JsPromptHandler(result, tab))
        }

        /**
         * A tab whose dialogs were suppressed (count -1) gets none: the page's call is cancelled.
         * The suppress box shows from the tab's second dialog on.
         */
        private fun showJsDialog(result: JsResult, build: (Boolean) -> DialogBuilder): Boolean {
            // Example: the first dialog reads count 0, stores 1 and builds with false. The second
            // reads 1 and builds with true.
            val count = tab.jsDialogCount
            if (count == -1) {
                result.cancel()
            } else {
                tab.jsDialogCount = count + 1
                build(count > 0).show()
            }
            // True is returned in both branches, so the web view never shows its own dialog, even
            // when the call is cancelled here.
            return true
        }
    }

    companion object {
        /**
         * Returns the href of the first link whose rel includes icon, or null when there is none.
         */
        private const val ICON_SCRIPT =
            "(function(){var l=document.querySelector(\"link[rel~='icon']\");return l?l.href:null})()"

        /**
         * These accessors let code outside the class read the constructor's private values, given
         * the owner.
         */
        fun getContext(owner: BrowserClients) = owner.context

        fun getController(owner: BrowserClients) = owner.controller

        fun getIconStore(owner: BrowserClients) = owner.iconStore
    }
}
