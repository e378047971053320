/*
 * Holds a success flag and an id, defaulting to false and empty.
 */
package com.evmelix.app.api

data class CouponCreateWrapper(
    val ok: Boolean = false,
    val id: String = ""
)
