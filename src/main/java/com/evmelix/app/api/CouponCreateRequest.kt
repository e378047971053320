/*
 * Carries a coupon's title, amount, minimum spend, count and optional expiry.
 */
package com.evmelix.app.api

data class CouponCreateRequest(
    val title: String,
    val amount: Double,
    val min_spend: Double = 0.0,
    val total: Int = 1,
    val expire_at: Long? = null
)
