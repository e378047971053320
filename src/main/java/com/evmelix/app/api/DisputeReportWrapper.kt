/*
 * Pairs an ok flag with an id, defaulting to false and an empty id.
 */
package com.evmelix.app.api

data class DisputeReportWrapper(
    val ok: Boolean = false,
    val id: String = "",
)
