/*
 * Base Moshi adapter factory whose companion returns the PageAdapterFactory singleton.
 */
package app.mini.privatebrowser.webview.q

import com.squareup.moshi.JsonAdapter

abstract class AdapterFactoryBase: JsonAdapter.Factory {
    companion object {
        val factory: AdapterFactoryBase
            get() = PageAdapterFactory
    }
}
