/*
 * Wraps one couponId string, which has no default and must always be supplied.
 */
package com.evmelix.app.api

data class CouponClaimRequest(val couponId: String)
