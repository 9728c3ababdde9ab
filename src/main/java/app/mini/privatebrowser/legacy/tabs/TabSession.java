package app.mini.privatebrowser.legacy.tabs;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import app.mini.privatebrowser.webview.BrowserTab;

/**
 * An open tab: its entry and its web view, shown in the container that it was opened in.
 */
public class TabSession {
    public final BrowserTab browserTab;
    public final WebView mWebView;

    private final TabEntry entry;
    private int jsDialogCount;
    private boolean retryPending;
    private String thumbnailKey;

    TabSession(TabEntry entry, BrowserTab browserTab, View containerView) {
        this.entry = entry;
        this.browserTab = browserTab;
        mWebView = browserTab.getWebView();
        if (containerView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) containerView;
            container.removeAllViews();
            container.addView(browserTab.getView());
        }
    }

    public TabEntry getEntry() {
        return entry;
    }

    public String getOriginalUrl() {
        return browserTab.getOriginalUrl();
    }

    /**
     * The JavaScript dialogs that the page has opened; -1 once the user suppressed them.
     */
    public int getJsDialogCount() {
        return jsDialogCount;
    }

    public void setJsDialogCount(int jsDialogCount) {
        this.jsDialogCount = jsDialogCount;
    }

    /**
     * The cache key of this tab's page as it is now.
     */
    public String getThumbnailKey() {
        return entry.getId() + ":" + browserTab.getUrl();
    }

    /**
     * The entry takes the thumbnail, marked dirty so that TabManager.persist saves it.
     */
    public void setThumbnail(Bitmap thumbnail) {
        entry.setThumbnail(thumbnail);
        entry.setThumbnailDirty(true);
        thumbnailKey = getThumbnailKey();
    }

    public void setRetryPending(boolean retryPending) {
        this.retryPending = retryPending;
    }

    /**
     * Alive while its web view is shown.
     */
    public boolean isAlive() {
        return mWebView.getParent() != null;
    }

    /**
     * The entry has no thumbnail, or none of the page that the tab shows now.
     */
    public boolean needsImmediateRender() {
        return entry.getThumbnail() == null || !getThumbnailKey().equals(thumbnailKey);
    }

    /**
     * A capture failed (the view was not measured yet) and is to be tried again.
     */
    public boolean needsDelayedRender() {
        return retryPending;
    }
}
