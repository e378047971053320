/*
 * Holds one user's account fields; every property has a default, so an instance can be built with
 * no arguments.
 */
package com.evmelix.app.api

/**
 * Gender defaults to "unknown" and refund status to "none".
 */
data class UserDto(
    val id: String = "",
    val email: String = "",
    val role: String = "",
    val nickname: String = "",
    val avatar: String = "",
    val tenantId: String = "",
    val uid: String = "",
    val gender: String = "unknown",
    val balance: Double = 0.0,
    val deposit: Double = 0.0,
    val online: Int = 0,
    val accept_order: Int = 0,
    val isCs: Int = 0,
    val deposit_unlock_at: Long = 0,
    val deposit_refund_status: String = "none"
)
