/*
 * Robolectric tests that drive BrowserActivity through its lifecycle and the callbacks of its
 * WebView clients. start sets up the activity, optionally with a VIEW intent; load fires the
 * shadow's page-load callbacks and then loads a URL; idle advances the main looper so posted work
 * runs. Dialog tests read the latest AlertDialog and click its buttons, and view lookups walk the
 * whole tree. A second activity in the same test sees what the first one saved to the tab list.
 */
package app.mini.privatebrowser

import android.app.AlertDialog
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.net.http.SslCertificate
import android.net.http.SslError
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.SslErrorHandler
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import app.mini.privatebrowser.legacy.tabs.TabManager
import app.mini.privatebrowser.ui.BrowserActivity
import app.mini.privatebrowser.ui.RestartActivity
import app.mini.privatebrowser.ui.base.MainPreferences
import app.mini.privatebrowser.webview.WebViewFactory
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BrowserActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    /**
     * setup runs create through resume, so a tab is open and the intent URL is loaded before this
     * returns.
     */
    private fun start(url: String? = null) = Robolectric.buildActivity(
        BrowserActivity::class.java,
        url?.let { Intent(Intent.ACTION_VIEW, Uri.parse(it)) },
    ).setup()

    /**
     * Runs main-looper tasks due within ms of paused time; 0 runs only what is due now.
     */
    private fun idle(ms: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Fails unless a tab is open, which holds between onStart and onStop.
     */
    private fun BrowserActivity.webView() = currentTab!!.mWebView

    /** Loads the page as the WebView would, the client's callbacks included. */
    private fun BrowserActivity.load(url: String) {
        // Arming the callbacks before loadUrl makes the shadow report the load to the tab's
        // client; the 200 ms idle runs what those callbacks post.
        shadowOf(webView()).performSuccessfulPageLoadClientCallbacks()
        webView().loadUrl(url)
        idle(200)
    }

    private fun AlertDialog.click(button: Int) {
        // idle then runs whatever the click posted.
        getButton(button).performClick()
        idle()
    }

    /**
     * Depth-first list of the view and all its descendants, parents before children.
     */
    private fun View.all(): List<View> =
        if (this is ViewGroup) listOf(this) + (0 until childCount).flatMap { getChildAt(it).all() } else listOf(this)

    private inline fun <reified T : View> View.find(): List<T> = all().filterIsInstance<T>()

    private fun latestDialog() = ShadowAlertDialog.getLatestAlertDialog()

    @Test
    fun startShowsTheTabLoadsTheIntentUrlAndRestoresItAfterStop() {
        val controller = start("https://example.com/a")
        val activity = controller.get()
        // The WebView must be in the content view, that is, attached by openTab.
        assertSame(activity.webView(), activity.findViewById<ViewGroup>(android.R.id.content).find<View>()
            .first { it === activity.webView() })
        assertEquals("https://example.com/a", shadowOf(activity.webView()).lastLoadedUrl)
        // Stopping saves the entry; the next activity has no intent, so its URL can only come from
        // the saved entry.
        controller.pause().stop()

        val second = start().get()
        assertEquals("https://example.com/a", shadowOf(second.webView()).lastLoadedUrl)
        // Restoring reuses the saved entry rather than adding one.
        assertEquals(1, second.tabManager.size())
    }

    @Test
    fun aLoadedPageUpdatesItsEntryAndThumbnailWhichPersist() {
        val controller = start()
        val activity = controller.get()
        activity.load("https://example.com/b")
        val entry = activity.currentTab!!.entry
        assertEquals("https://example.com/b", entry.url)
        assertNotNull(entry.thumbnail)
        assertTrue(entry.isThumbnailDirty)
        assertTrue(!activity.currentTab!!.needsImmediateRender())
        controller.pause().stop()

        // A fresh TabManager reads what was saved, so the URL and thumbnail must survive the stop.
        val reread = TabManager(app, WebViewFactory(MainPreferences.getPreferences(app))).get(0)
        assertEquals("https://example.com/b", reread.url)
        assertNotNull(reread.thumbnail)
    }

    @Test
    fun reloadActionReloadsTheTab() {
        val activity = start("https://example.com/").get()
        shadowOf(activity).clickMenuItem(R.id.action_reload)
        // The reload was posted, so the looper must run before the count is checked.
        idle()
        assertEquals(1, shadowOf(activity.webView()).reloadInvocations)
    }

    @Test
    fun jsDialogsSettleTheirResultsAndCanBeSuppressed() {
        val activity = start("https://example.com/").get()
        val chrome = shadowOf(activity.webView()).webChromeClient
        val results = mutableListOf<Any?>()
        // Logs each settled result: the boolean for alerts and confirms, the text for prompts. The
        // final check expects only the alert's and the prompt's results.
        val receiver = JsResult.ResultReceiver { results += if (it is JsPromptResult) it.stringResult else it.result }
        val view = activity.webView()

        assertTrue(chrome.onJsAlert(view, "https://example.com/", "Hello", JsResult(receiver)))
        val alert = latestDialog()
        // A first dialog offers no checkbox to suppress later ones.
        assertEquals(0, alert.window!!.decorView.find<CheckBox>().size)
        alert.click(DialogInterface.BUTTON_POSITIVE)

        val confirm = JsResult(receiver)
        chrome.onJsConfirm(view, "https://example.com/", "Sure?", confirm)
        // The confirm's title names the page's host.
        assertEquals("example.com says", shadowOf(latestDialog()).title)
        latestDialog().click(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(shadowOf(confirm).wasCancelled())

        chrome.onJsPrompt(view, "https://example.com/", "Name?", "x", JsPromptResult(receiver))
        val prompt = latestDialog().window!!.decorView
        prompt.find<EditText>().single().setText("typed")
        // Checking the box suppresses later dialogs, which the tab records as a jsDialogCount of
        // -1.
        prompt.find<CheckBox>().single().isChecked = true
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)
        assertEquals(-1, activity.currentTab!!.jsDialogCount)

        val shown = latestDialog()
        val suppressed = JsResult(receiver)
        chrome.onJsAlert(view, "https://example.com/", "Again", suppressed)
        // A suppressed alert shows no new dialog and is cancelled at once.
        assertSame(shown, latestDialog())
        assertTrue(shadowOf(suppressed).wasCancelled())
        assertEquals(listOf(true, "typed"), results)
    }

    @Test
    fun sslErrorDialogProceedsOrCancelsAndCopiesTheCertificate() {
        val activity = start("https://example.com/").get()
        val calls = mutableListOf<String>()
        val handler = object : SslErrorHandler() {
            override fun proceed() { calls += "proceed" }
            override fun cancel() { calls += "cancel" }
        }
        val certificate = SslCertificate("CN=example.com", "CN=Test CA", "", "")
        val client = shadowOf(activity.webView()).webViewClient
        client.onReceivedSslError(activity.webView(), handler, SslError(SslError.SSL_UNTRUSTED, certificate))
        // The certificate is found by its toString, the text the dialog shows.
        val text = latestDialog().window!!.decorView.find<TextView>().first { it.text == certificate.toString() }
        // A long press copies the text to the clipboard and toasts what was copied.
        assertTrue(text.performLongClick())
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        assertEquals(certificate.toString(), clipboard.primaryClip!!.getItemAt(0).text)
        assertEquals("Copied to clipboard: $certificate", ShadowToast.getTextOfLatestToast())
        // Positive proceeds; then the negative button and a plain dismissal must each cancel,
        // giving the order checked at the end.
        latestDialog().click(DialogInterface.BUTTON_POSITIVE)

        client.onReceivedSslError(activity.webView(), handler, SslError(SslError.SSL_UNTRUSTED, certificate))
        latestDialog().click(DialogInterface.BUTTON_NEGATIVE)
        client.onReceivedSslError(activity.webView(), handler, SslError(SslError.SSL_UNTRUSTED, certificate))
        latestDialog().cancel()
        idle()
        assertEquals(listOf("proceed", "cancel", "cancel"), calls)
    }

    @Test
    fun formResubmissionSendsTheChosenMessage() {
        val activity = start("https://example.com/").get()
        val sent = mutableListOf<Int>()
        // Logs each delivered message's what: 0 is the dontResend message and 1 the resend one, as
        // passed below.
        val handler = Handler(Looper.getMainLooper()) { sent += it.what; true }
        val client = shadowOf(activity.webView()).webViewClient
        val buttons = listOf(DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, null)
        for (button in buttons) {
            client.onFormResubmission(activity.webView(), handler.obtainMessage(0), handler.obtainMessage(1))
            val dialog: AlertDialog = latestDialog()
            // null stands for dismissing without a button.
            if (button != null) dialog.click(button) else dialog.cancel()
            idle()
        }
        // Positive resends (1), while negative and a dismissal both decline (0).
        assertEquals(listOf(1, 0, 0), sent)
    }

    @Test
    fun pageIconIsFetchedWithThePageHeadersOrFallsBack() {
        val headers = mutableMapOf<String, String?>()
        // A real 4x4 PNG, so the served icon decodes to a bitmap.
        val png = ByteArrayOutputStream().also {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it)
        }.toByteArray()
        // Port 0 lets the system pick a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/icon.png") { exchange ->
            listOf("User-Agent", "Referer", "Cookie").forEach { headers[it] = exchange.requestHeaders.getFirst(it) }
            exchange.sendResponseHeaders(200, png.size.toLong())
            exchange.responseBody.use { it.write(png) }
        }
        server.start()
        try {
            val activity = start().get()
            activity.load("https://example.com/no-icon")
            // The page script's result is faked: the JSON null means the page names no icon, yet
            // an icon must still be stored for the URL.
            shadowOf(activity.webView()).lastEvaluatedJavascriptCallback.onReceiveValue("null")
            awaitIcon(activity, "https://example.com/no-icon")

            // Set for the page's URL, yet expected on the request to the icon's own host.
            CookieManager.getInstance().setCookie("https://example.com/icon", "session=1")
            activity.load("https://example.com/icon")
            val iconUrl = "http://127.0.0.1:${server.address.port}/icon.png"
            // A JSON string holding the local server's URL points the activity at that icon.
            shadowOf(activity.webView()).lastEvaluatedJavascriptCallback.onReceiveValue("\"$iconUrl\"")
            awaitIcon(activity, "https://example.com/icon")
            // The request must copy the WebView's user agent, name the page as Referer and carry
            // the page's cookie.
            assertEquals(activity.webView().settings.userAgentString, headers["User-Agent"])
            assertEquals("https://example.com/icon", headers["Referer"])
            assertEquals("session=1", headers["Cookie"])
        } finally {
            server.stop(0)
        }
    }

    /** The script's result is handed to the main looper: no icon comes before it runs. */
    private fun awaitIcon(activity: BrowserActivity, url: String) {
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 5000
        // Both waits share one 5 s wall-clock deadline; this one ends once the main looper has
        // work queued.
        while (looper.isIdle && System.currentTimeMillis() < end) Thread.sleep(20)
        assertNull(activity.icons[url])
        // Wall time and the looper then advance together until the icon is stored.
        while (activity.icons[url] == null && System.currentTimeMillis() < end) Thread.sleep(20).also { idle() }
        assertNotNull(activity.icons[url])
    }

    @Test
    fun restartRelaunchesTheLauncher() {
        // Creating RestartActivity must start BrowserActivity straight away.
        Robolectric.buildActivity(RestartActivity::class.java, RestartActivity.createIntent(app)).create()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(BrowserActivity::class.java.name, started.component!!.className)
        val restart = app.packageManager.getActivityInfo(ComponentName(app, RestartActivity::class.java), 0)
        // RestartActivity is declared to run outside the app's main process.
        assertNotEquals(app.applicationInfo.processName, restart.processName)
    }

    @Test
    fun backGoesBackAndTheActivityIsInjected() {
        val activity = start("https://example.com/").get()
        assertNotNull(activity.androidInjector)
        // A second activity gets the same OkHttpClient instance, so the client is shared.
        assertSame(activity.okHttpClient, start().get().okHttpClient)
        shadowOf(activity.webView()).setCanGoBack(true)
        // A quick down and up make a short back press; with canGoBack true it must go back in the
        // page and start no activity.
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals(1, shadowOf(activity.webView()).goBackInvocations)
        assertNull(shadowOf(activity).nextStartedActivity)
    }
}
