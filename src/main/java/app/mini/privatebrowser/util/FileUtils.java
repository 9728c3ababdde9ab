/*
 * Empties a directory depth-first.
 */
package app.mini.privatebrowser.util;

import java.io.File;

public final class FileUtils {

    /**
     * Deletes everything inside dir, recursively; dir itself is kept.
     */
    public static void deleteContents(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File file : files) {
            // Subfolders are emptied first because File.delete does not remove a non-empty
            // directory; a null listing, for a non-directory or unreadable path, deletes nothing.
            if (file.isDirectory()) deleteContents(file);
            file.delete();
        }
    }
}
