/*
 * Maps a list index to its item's key using the given key function.
 */
package com.evmelix.app.ui.screens

import com.evmelix.app.api.ChatMessage

private class CsChatKeyLookup(
    private val key: (ChatMessage) -> Any,
    private val items: List<ChatMessage>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
