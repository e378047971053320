/*
 * Wraps a list of Tenant values, empty by default.
 */
package com.evmelix.app.api

data class TenantsWrapper(val list: List<Tenant> = emptyList())
