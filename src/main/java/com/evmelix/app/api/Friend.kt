/*
 * Describes a friend by id, nickname, email, avatar and role, each defaulting to an empty string.
 */
package com.evmelix.app.api

data class Friend(
    val id: String = "",
    val nickname: String = "",
    val email: String = "",
    val avatar: String = "",
    val role: String = "",
)
