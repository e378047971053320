/*
 * Maps a list index to the key of that item.
 */
package com.evmelix.app.ui.screens

class DmItemKey<T>(
    private val key: (T) -> Any,
    private val items: List<T>
) : (Int) -> Any {
    override fun invoke(it: Int): Any {
        return key(items[it])
    }
}
