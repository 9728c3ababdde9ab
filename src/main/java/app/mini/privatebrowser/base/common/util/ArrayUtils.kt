package app.mini.privatebrowser.base.common.util

object ArrayUtils {
    /** A new array holding the first [n] elements of [array]. */
    @JvmStatic
    fun <T> copyOf(array: Array<T>, n: Int): Array<T> = array.copyOfRange(0, n)
}
