package com.evmelix.app.ui.screens

// Maps a lazy list index to the key of the item at that index.
class IndexedItemKey(
    private val key: (Any?) -> Any,
    private val items: List<*>
) : (Int) -> Any {
    /**
     * Index must be in range; keys should be unique per item.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
