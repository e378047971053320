/*
 * Wraps a single orderId string, which has no default and must be given.
 */
package com.evmelix.app.api

data class ConfirmRequest(val orderId: String)
