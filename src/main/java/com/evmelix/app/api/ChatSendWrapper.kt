/*
 * Holds a success flag, reply text and reply time, defaulting to false, empty and zero.
 */
package com.evmelix.app.api

data class ChatSendWrapper(val ok: Boolean = false, val reply: String = "", val replyAt: Long = 0)
