/*
 * Groups a tenant, an order list and a stats map of untyped values.
 */
package com.evmelix.app.api

data class BossOverview(
    val tenant: Tenant = Tenant(),
    val orders: List<Order> = emptyList(),
    val stats: Map<String, Any> = emptyMap()
)
