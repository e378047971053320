/*
 * Pairs a tenant with its shop configuration, both defaulting to empty instances.
 */
package com.evmelix.app.api

data class Shop(
    val tenant: Tenant = Tenant(),
    val cfg: ShopCfg = ShopCfg()
)
