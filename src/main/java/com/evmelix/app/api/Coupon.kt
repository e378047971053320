/*
 * Describes a coupon by amount, minimum spend, total and used counts, status and expiry time;
 * every field has a default, so an empty instance can be built.
 */
package com.evmelix.app.api

data class Coupon(
    val id: String = "",
    val tenant_id: String = "",
    val title: String = "",
    val amount: Double = 0.0,
    val min_spend: Double = 0.0,
    val total: Int = 0,
    val used: Int = 0,
    val status: String = "",
    val expire_at: Long = 0
)
