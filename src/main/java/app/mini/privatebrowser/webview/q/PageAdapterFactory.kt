/*
 * Moshi factory that returns a new PageJsonAdapter for any unannotated type whose raw class is
 * Page. It returns null for every other type, so Moshi moves on to other factories.
 */
package app.mini.privatebrowser.webview.q

import app.mini.privatebrowser.webview.s.Page
import app.mini.privatebrowser.webview.s.PageJsonAdapter
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

object PageAdapterFactory : AdapterFactoryBase() {
    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        if (annotations.isNotEmpty()) return null
        if (Types.getRawType(type) == Page::class.java) {
            return PageJsonAdapter()
        }
        return null
    }

}
