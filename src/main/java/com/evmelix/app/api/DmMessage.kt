/*
 * One message with a numeric id, sender, content and created_at, each defaulting to zero or empty.
 */
package com.evmelix.app.api

data class DmMessage(
    val id: Long = 0,
    val from: String = "",
    val content: String = "",
    val created_at: Long = 0,
)
