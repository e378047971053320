/*
 * Reports whether maintenance is on, defaulting to off with an empty message.
 */
package com.evmelix.app.api

data class MaintenanceStatus(
    val maintenance: Boolean = false,
    val message: String = "",
)
