/*
 * Describes a request entry by a numeric id and the sender's from_id, name and email, each
 * defaulting to zero or empty.
 */
package com.evmelix.app.api

data class FriendRequestItem(
    val id: Long = 0,
    val from_id: String = "",
    val fromName: String = "",
    val fromEmail: String = "",
)
