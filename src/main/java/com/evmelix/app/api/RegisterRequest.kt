/*
 * Sign-up body that requires email and password, with six other fields that default to null.
 */
package com.evmelix.app.api

data class RegisterRequest(
    val email: String,
    val password: String,
    val code: String? = null,
    val role: String? = null,
    val nickname: String? = null,
    val tenantId: String? = null,
    val invite: String? = null,
    /** 设备号。 */
    val device_id: String? = null
)
