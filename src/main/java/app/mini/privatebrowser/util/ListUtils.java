/*
 * Moves one element within a list.
 */
package app.mini.privatebrowser.util;

import java.util.List;

public final class ListUtils {

    /**
     * Removes the element at from and inserts it at to.
     */
    public static <T> void move(List<T> list, int from, int to) {
        // to counts positions after the removal: [a, b, c] from 0 to 2 gives [b, c, a].
        list.add(to, list.remove(from));
    }
}
