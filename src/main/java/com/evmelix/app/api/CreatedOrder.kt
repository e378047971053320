/*
 * Holds one order's fields, each defaulting to an empty string or a zero price.
 */
package com.evmelix.app.api

data class CreatedOrder(
    val id: String = "",
    val order_no: String = "",
    val title: String = "",
    val cover: String = "",
    val option: String = "",
    val price: Double = 0.0,
    val account: String = "",
    val status: String = ""
)
