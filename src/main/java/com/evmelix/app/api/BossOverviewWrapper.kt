/*
 * Has the same three fields and defaults as BossOverview, as a separate type.
 */
package com.evmelix.app.api

data class BossOverviewWrapper(
    val tenant: Tenant = Tenant(),
    val orders: List<Order> = emptyList(),
    val stats: Map<String, Any> = emptyMap()
)
