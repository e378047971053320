/*
 * Holds a report on an order: orderId is required, type defaults to "dispute" and reason to null.
 */
package com.evmelix.app.api

data class DisputeReportRequest(
    val orderId: String,
    val type: String? = "dispute",
    val reason: String? = null,
)
