/*
 * Drains an InputStream into a byte array in 8 KiB chunks.
 */
package app.mini.privatebrowser.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class StreamUtils {

    /**
     * Reads the stream to its end; the stream is not closed.
     */
    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int count;
        // Each pass copies only the count bytes it filled: a 10000-byte stream arrives as 8192 and
        // then 1808.
        while ((count = in.read(buffer)) != -1) {
            out.write(buffer, 0, count);
        }
        return out.toByteArray();
    }
}
