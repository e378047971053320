/*
 * Withdrawal result: success flag, new balance and message, each with a default.
 */
package com.evmelix.app.api

data class WithdrawWrapper(
    val ok: Boolean = false,
    val balance: Double = 0.0,
    val msg: String = ""
)
