/*
 * Holds the amount for a withdrawal request as a single Double.
 */
package com.evmelix.app.api

data class WithdrawRequest(val amount: Double)
