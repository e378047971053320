/*
 * Login input: email is required, while password, code and invite default to null.
 */
package com.evmelix.app.api

data class LoginRequest(
    val email: String,
    val password: String? = null,
    val code: String? = null,
    val invite: String? = null,
)
