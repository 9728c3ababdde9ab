/*
 * Supplies the four store URIs and the forward column name through separate calls, leaving the
 * choice among them to the caller.
 */
package app.mini.privatebrowser.ui.suggest

import android.net.Uri

/** Content URIs of the suggestion stores, one per mode, and the name of their forward column. */
interface SuggestUriProvider {
    fun primaryUri(): Uri
    fun secondaryUri(): Uri
    fun tertiaryUri(): Uri
    fun quaternaryUri(): Uri
    fun forwardColumn(): String
}
