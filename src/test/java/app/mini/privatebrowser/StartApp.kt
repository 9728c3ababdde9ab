/*
 * Builds the activity with a VIEW intent, runs the main looper so queued work completes, and
 * prints which tab is current with its URL and title. It then runs the activity through pause,
 * stop and destroy so it shuts down in order.
 */
package app.mini.privatebrowser

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.mini.privatebrowser.ui.BrowserActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app on this host, Robolectric, as the launcher would with a VIEW intent:
 * `mvn test -Dtest=StartApp -Durl=https://example.com/`. Not one of the tests (surefire's default
 * names leave it out).
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    @Test
    fun start() {
        // With no -Durl given, the same example URL is used.
        val url = System.getProperty("url") ?: "https://example.com/"
        val controller = Robolectric.buildActivity(BrowserActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        val activity = controller.setup().get()
        // Idling runs the tasks posted during startup, such as loading the intent's URL.
        shadowOf(Looper.getMainLooper()).idle()
        val tab = activity.currentTab!!.browserTab
        // currentIndex is zero-based, so 1 is added to print a one-based position.
        println("Open tab ${activity.tabManager.currentIndex + 1} of ${activity.tabManager.size()}: url=${tab.url} title=${tab.title}")
        controller.pause().stop().destroy()
    }
}
