/*
 * Turns an item-based content-type function into one taking a list index.
 */
package com.evmelix.app.ui.screens

class IndexedItemContentType(
    private val contentType: (Any?) -> Any?,
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
