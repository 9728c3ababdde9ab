package app.mini.privatebrowser.legacy.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * Bitmaps by key, the least recently used dropped once their bytes pass the limit.
 */
public class ThumbnailCache {
    private final LruCache<String, Bitmap> cache;

    public ThumbnailCache(int maxBytes) {
        cache = new LruCache<String, Bitmap>(maxBytes) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount();
            }
        };
    }

    public Bitmap get(String key) {
        return cache.get(key);
    }

    public void put(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }

    public void remove(String key) {
        cache.remove(key);
    }

    public void clear() {
        cache.evictAll();
    }
}
