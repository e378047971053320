/*
 * Holds a success flag, status text and a settle map with non-null values, all defaulting empty.
 */
package com.evmelix.app.api

data class ConfirmResult(val ok: Boolean = false, val status: String = "", val settle: Map<String, Any> = emptyMap())
