/*
 * Feeds the current chat messages into a lazy list, one item per message, with no keys and a null
 * content type for every item.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.State
import com.evmelix.app.api.ChatMessage

internal class CsChatList(
    private val messagesState: State<List<ChatMessage>>,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The state is read once here, so every item in this pass indexes the same list.
        val list = messagesState.value
        scope.items(
            count = list.size,
            key = null,
            contentType = CsChatTypeLookup(CsChatNoContentType, list),
            itemContent = { CsChatItemContent(list)(this, it) },
        )
    }
}
