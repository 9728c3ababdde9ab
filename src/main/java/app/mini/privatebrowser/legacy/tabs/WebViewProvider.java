package app.mini.privatebrowser.legacy.tabs;

import app.mini.privatebrowser.webview.BrowserTab;
import app.mini.privatebrowser.webview.WebViewFactory;

/**
 * Makes the web view of a tab that TabManager opens.
 */
public interface WebViewProvider {
    BrowserTab createTab(WebViewFactory.Config config);
}
