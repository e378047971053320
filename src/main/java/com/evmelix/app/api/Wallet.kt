/*
 * Holds balance, deposit and frozen amounts plus a list of WalletFlow entries.
 */
package com.evmelix.app.api

data class Wallet(
    val balance: Double = 0.0,
    val deposit: Double = 0.0,
    val deposit_unlock_at: Long = 0,
    val deposit_refund_status: String = "none",
    val frozen: Double = 0.0,
    val flows: List<WalletFlow> = emptyList()
)
