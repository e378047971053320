/*
 * Holds an ok flag and an id, defaulting to false and empty.
 */
package com.evmelix.app.api

data class GroupCreateWrapper(val ok: Boolean = false, val id: String = "")
