/*
 * Returns key(items[index]); an out-of-range index throws.
 */
package com.evmelix.app.ui.screens

internal class HallGameChipKey(private val key: (Any?) -> Any, private val items: List<Any?>) :
    (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])

}
