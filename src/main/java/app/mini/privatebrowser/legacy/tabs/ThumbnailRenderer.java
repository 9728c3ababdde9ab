/*
 * Produces small snapshots of a tab's web view and caches them by the session's thumbnail key.
 * Callers go through updateThumbnail or refresh. A cache hit is applied at once; otherwise a
 * capture is posted to the view 100 ms later. A capture that finds the view not yet measured marks
 * the session for retry.
 */
package app.mini.privatebrowser.legacy.tabs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import app.mini.privatebrowser.display.DisplayUtils;
import app.mini.privatebrowser.legacy.cache.ThumbnailCache;
import app.mini.privatebrowser.webview.BrowserTab;

public class ThumbnailRenderer {

    private ThumbnailCache cache;

    private final int thumbHeight;
    private final int thumbWidth;

    public ThumbnailRenderer(Context context) {
        final float density = DisplayUtils.density(context);
        // Thumbnail size is 104 by 82 dp, rounded to pixels. At density 2 that is 208 by 164.
        thumbHeight = (int) (82 * density + 0.5f);
        thumbWidth = (int) (104 * density + 0.5f);
        cache = new ThumbnailCache(2 * 1024 * 1024);
    }

    private void scheduleRender(TabSession session) {
        session.browserTab.getView().postDelayed(() -> renderAndStore(session), 100);
    }

    private Bitmap captureWebView(BrowserTab browserTab) {
        final int viewWidth = browserTab.getWebView().getMeasuredWidth();
        // Height of the view region that matches the thumbnail's aspect. With width 1080 and the
        // 208x164 size, 1080 / 208 * 164 + 0.5 gives 852.
        final int sourceHeight = (int) (viewWidth / (float) thumbWidth * thumbHeight + 0.5f);

        if (viewWidth > 0 && sourceHeight > 0) {
            // One scale for both axes keeps proportions. 208 / 1080 is about 0.193, so a scroll of
            // 500 px maps to an offset of 96.
            final float scaleX = thumbWidth / (float) viewWidth;
            final int offsetY = (int) (browserTab.getWebView().getScrollY() * scaleX + 0.5f);
            final int offsetX = (int) (browserTab.getWebView().getScrollX() * scaleX + 0.5f);

            Bitmap bitmap = Bitmap.createBitmap(thumbWidth, thumbHeight, Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            // Shifting by the scaled scroll and clipping to a thumbnail-sized rect at that offset
            // puts the visible part of the page at the bitmap's origin.
            canvas.translate(-offsetX, -offsetY);
            canvas.clipRect(offsetX, offsetY, thumbWidth + offsetX, thumbHeight + offsetY);
            canvas.scale(scaleX, scaleX, 0, 0);
            browserTab.getWebView().draw(canvas);

            return bitmap;
        }

        // Returns null when the view has not been measured yet.
        return null;
    }

    private void loadOrRender(TabSession session) {
        final Bitmap fromCache = cache.get(session.getThumbnailKey());
        if (fromCache != null) {
            session.setThumbnail(fromCache);
        } else {
            scheduleRender(session);
        }
    }

    private void renderAndStore(TabSession session) {
        final Bitmap bitmap = captureWebView(session.browserTab);
        if (bitmap != null) {
            cache.put(session.getThumbnailKey(), bitmap);
            session.setThumbnail(bitmap);
        } else {
            session.setRetryPending(true);
        }
    }

    public void clearCache() {
        cache.clear();
    }

    public void refresh(TabSession session) {
        loadOrRender(session);
    }

    public void evict(String key) {
        cache.remove(key);
    }

    public void updateThumbnail(TabSession session) {
        if (session != null && session.isAlive()) {
            if (session.needsImmediateRender()) {
                loadOrRender(session);
            } else if (session.needsDelayedRender()) {
                scheduleRender(session);
                session.setRetryPending(false);
            } else {
                session.setRetryPending(false);
            }
        }
    }

}
