/*
 * Holds a required prefix and an optional, nullable suffix as read-only properties.
 */
package app.mini.privatebrowser.util

class PrefixedName(
    val prefix: String,
    val suffix: String?
)
