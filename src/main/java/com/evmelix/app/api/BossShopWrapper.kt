/*
 * Wraps a single shop, defaulting to a fresh Shop() when none is given.
 */
package com.evmelix.app.api

data class BossShopWrapper(
    val shop: Shop = Shop()
)
