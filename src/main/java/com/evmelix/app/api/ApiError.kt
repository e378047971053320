package com.evmelix.app.api

/**
 * HTTP error body: {"error": "..."}.
 */
data class ApiError(val error: String? = null)
