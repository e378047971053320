/*
 * Holds an ok flag and a message, defaulting to false and empty.
 */
package com.evmelix.app.api

data class OkResult(val ok: Boolean = false, val msg: String = "")
