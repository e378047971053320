/*
 * Turns an item-based content-type function into a lookup by list index.
 */
package com.evmelix.app.ui.screens

class HomeFeedContentTypeOf<T>(private val contentType: (T) -> Any?, private val items: List<T>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
