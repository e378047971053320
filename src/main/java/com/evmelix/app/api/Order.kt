/*
 * Holds one order as an immutable value: ids, price and fee amounts, escrow, time stamps and
 * status.
 */
package com.evmelix.app.api

/**
 * Every property has a default, so an Order can be built with no arguments; absent values then
 * read as empty, zero or "unpaid", indistinguishable from real ones, and custom_fields is one
 * String, unlike OrderCreateRequest's list.
 */
data class Order(
    val id: String = "",
    val order_no: String = "",
    val title: String = "",
    val cover: String = "",
    val option_label: String = "",
    val price: Double = 0.0,
    val account: String = "",
    val remark: String = "",
    val status: String = "unpaid",
    val platform_fee: Double = 0.0,
    val boss_fee: Double = 0.0,
    val worker_pay: Double = 0.0,
    val created_at: Long = 0L,
    val tenant_id: String = "",
    val good_id: String = "",
    val customer_id: String = "",
    val worker_id: String = "",
    val escrow_amount: Double = 0.0,
    val coupon_id: String = "",
    val fee_rate: Double = 0.0,
    val frozen_until: Long = 0L,
    val dispute: Int = 0,
    val completed_at: Long = 0L,
    val settled_at: Long = 0L,
    val uid_from: String = "",
    val uid_to: String = "",
    val custom_fields: String = "",
    val customer: String = "",
    val workerEmail: String = "",
    val shopName: String = ""
)
