/*
 * Payment reply in which every field has a default, so a missing key reads as false, empty or
 * zero.
 */
package com.evmelix.app.api

data class PayResult(
    val ok: Boolean = false,
    val status: String = "",
    val price: Double = 0.0,
    val escrow: Double = 0.0,
    val discount: Double = 0.0,   // 优惠抵扣金额
    val msg: String = ""
)
