/*
 * Carries deposit amount, unlock and refund review times, refund status, and a frozen flag with
 * its reason.
 */
package com.evmelix.app.api

data class DepositRefundStatus(
    val deposit: Double = 0.0,
    val deposit_unlock_at: Long = 0L,
    val deposit_refund_status: String = "none",
    val deposit_refund_review_at: Long = 0L,
    val frozen: Boolean = false,
    val frozen_reason: String = "",
)
