/*
 * Wraps one required group name string, which has no default value.
 */
package com.evmelix.app.api

data class GroupCreateRequest(val name: String)
