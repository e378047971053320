/*
 * Wraps only the message text, which has no default and must always be supplied.
 */
package com.evmelix.app.api

data class ChatSendRequest(val content: String)
