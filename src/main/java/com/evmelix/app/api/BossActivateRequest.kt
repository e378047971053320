/*
 * Carries an activation code, with an optional device id that defaults to null.
 */
package com.evmelix.app.api

data class BossActivateRequest(
    val code: String,
    val device_id: String? = null
)
