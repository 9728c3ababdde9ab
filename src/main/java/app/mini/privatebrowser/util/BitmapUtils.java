/*
 * Wraps Bitmap.compress with an in-memory stream so callers get the encoded bytes back directly.
 */
package app.mini.privatebrowser.util;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

public final class BitmapUtils {

    /**
     * Returns the compressed bytes, or null when the bitmap is null or cannot be compressed.
     */
    public static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        if (bitmap == null) return null;
        // The stream grows as needed, so no size is guessed up front.
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        return bitmap.compress(format, quality, out) ? out.toByteArray() : null;
    }
}
