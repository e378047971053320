/*
 * Describes one wallet entry by type, amount, title, order number and time.
 */
package com.evmelix.app.api

data class WalletFlow(
    val type: String = "",
    val amount: Double = 0.0,
    val title: String = "",
    val orderNo: String = "",
    val time: String = ""
)
