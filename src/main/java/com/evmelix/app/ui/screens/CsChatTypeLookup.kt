/*
 * Maps a list index to its message's content type through the given function.
 */
package com.evmelix.app.ui.screens

import com.evmelix.app.api.ChatMessage

internal class CsChatTypeLookup(
    private val contentType: (ChatMessage) -> Any?,
    private val items: List<ChatMessage>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
