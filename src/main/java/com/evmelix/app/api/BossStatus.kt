/*
 * Reports activation state with remaining, expiresAt and days, defaulting to false and zero.
 */
package com.evmelix.app.api

data class BossStatus(
    val activated: Boolean = false,
    val remaining: Long = 0,
    val expiresAt: Long = 0,
    val days: Int = 0
)
