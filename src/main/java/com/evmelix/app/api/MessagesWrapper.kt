/*
 * Pairs ChatMessage items with an unread count; the defaults are an empty list and zero.
 */
package com.evmelix.app.api

data class MessagesWrapper(val list: List<ChatMessage> = emptyList(), val unread: Int = 0)
