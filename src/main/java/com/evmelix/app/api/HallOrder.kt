/*
 * Describes one listed order; every field has a default, so the class can be built with no
 * arguments.
 */
package com.evmelix.app.api

data class HallOrder(
    val id: String = "",
    val order_no: String = "",
    val title: String = "",
    val price: Double = 0.0,
    val game: String = "",
    val cover: String = "",
    val tenant_id: String = "",
    val status: String = "",
    val created_at: Long = 0L,
    val accountMask: String = "",
    val shopName: String = "",
)
