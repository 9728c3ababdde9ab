package app.mini.privatebrowser.legacy.tabs;

import android.graphics.Bitmap;
import android.view.View;

import app.mini.privatebrowser.webview.BrowserTab;

/**
 * The saved record of a tab. A new entry gets an id above every id made or read in this run.
 */
public class TabEntry {
    private static long lastId;

    private long id;
    private String url;
    private String title;
    private int type;
    private long parent;
    private boolean navigated;
    private boolean pinned;
    private Bitmap thumbnail;
    private boolean thumbnailDirty;

    public TabEntry() {
        id = nextId(System.currentTimeMillis());
    }

    private static synchronized long nextId(long atLeast) {
        lastId = Math.max(lastId + 1, atLeast);
        return lastId;
    }

    private static synchronized void seeId(long id) {
        lastId = Math.max(lastId, id);
    }

    /**
     * The session shows the tab's view in the container.
     */
    public TabSession createSession(BrowserTab browserTab, View containerView) {
        return new TabSession(this, browserTab, containerView);
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
        seeId(id);
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getParent() {
        return parent;
    }

    public void setParent(long parent) {
        this.parent = parent;
    }

    public boolean isNavigated() {
        return navigated;
    }

    public void setNavigated(boolean navigated) {
        this.navigated = navigated;
    }

    public boolean isPinned() {
        return pinned;
    }

    public void setPinned(boolean pinned) {
        this.pinned = pinned;
    }

    public Bitmap getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(Bitmap thumbnail) {
        this.thumbnail = thumbnail;
    }

    public boolean isThumbnailDirty() {
        return thumbnailDirty;
    }

    public void setThumbnailDirty(boolean thumbnailDirty) {
        this.thumbnailDirty = thumbnailDirty;
    }
}
