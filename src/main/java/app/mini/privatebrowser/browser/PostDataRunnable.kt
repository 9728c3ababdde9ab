/*
 * Runnable that, when run, asks the controller resolved from the client's owner to update the
 * given tab.
 */
package app.mini.privatebrowser.browser

import app.mini.privatebrowser.legacy.tabs.TabSession

internal class PostDataRunnable(
    private val client: BrowserClients.ViewClient,
    private val tab: TabSession
) : Runnable {

    override fun run() {
        BrowserClients.getController(client.owner).updateTab(tab)
    }
}
