package app.mini.privatebrowser.util

/**
 * A sorted list of names. Lookups use a binary search, so the algorithmic complexity is
 * O(log(n)).
 */
internal class SortedNameList(items: Array<Item>) {
    private val names = createList(items)

    /**
     * binarySearch returns a negative insertion point when the name is absent, so it is correct
     * only while names stays sorted.
     */
    operator fun contains(name: String) = names.binarySearch(name) >= 0
}

/** Anything listed by name in a [SortedNameList]. */
internal interface Item {
    val name: String
}

/** The names of [items], sorted so they can be binary searched. */
internal fun createList(items: Array<Item>): List<String> = items.map { it.name }.sorted()
