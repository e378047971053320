/*
 * Holds one dispute: order, reporter and opposing-party ids, type, reason, status, verdict,
 * timestamps, and the order's title, price and status.
 */
package com.evmelix.app.api

/**
 * The reporter and against fields are untyped maps, and every field defaults to an empty or zero
 * value.
 */
data class Dispute(
    val id: String = "",
    val order_id: String = "",
    val order_no: String = "",
    val reporter_id: String = "",
    val against_id: String = "",
    val type: String = "",
    val reason: String = "",
    val status: String = "",
    val verdict: String = "",
    val handled_by: String = "",
    val created_at: Long = 0L,
    val resolved_at: Long = 0L,
    val orderTitle: String = "",
    val orderPrice: Double = 0.0,
    val orderStatus: String = "",
    val reporter: Map<String, Any?> = emptyMap(),
    val against: Map<String, Any?> = emptyMap(),
)
