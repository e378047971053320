/*
 * Holds one chat entry; numeric fields default to zero and text fields to empty strings.
 */
package com.evmelix.app.api

data class ChatMessage(
    val id: Long = 0,
    val user_id: String = "",
    val sender: String = "",
    val content: String = "",
    val created_at: Long = 0
)
