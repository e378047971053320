/*
 * Pairs a user's id, email and nickname with one message's sender, content and created_at value.
 */
package com.evmelix.app.api

data class CsSessionItem(
    val user_id: String = "",
    val email: String = "",
    val nickname: String = "",
    val sender: String = "",
    val content: String = "",
    val created_at: Long = 0
)
