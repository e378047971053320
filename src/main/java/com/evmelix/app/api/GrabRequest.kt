/*
 * Wraps a single required orderId string; unlike neighbouring classes, it has no default.
 */
package com.evmelix.app.api

data class GrabRequest(val orderId: String)
