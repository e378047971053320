/*
 * Wraps a list of coupons, which defaults to empty when not given.
 */
package com.evmelix.app.api

data class CouponsWrapper(
    val list: List<Coupon> = emptyList()
)
