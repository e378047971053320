/*
 * Request body naming the order to pay, with an optional coupon.
 */
package com.evmelix.app.api

data class PayRequest(
    val orderId: String,
    val couponId: String? = null   // 可选：优惠券 id
)
