/*
 * Describes one goods item; every field has a default, so Good() builds an empty item with rating
 * 5.0.
 */
package com.evmelix.app.api

data class Good(
    val id: String = "",
    val tenant_id: String = "",
    val game: String = "",
    val title: String = "",
    val price: Double = 0.0,
    val origin_price: Double = 0.0,
    val unit: String = "",
    val sales: Int = 0,
    val rating: Double = 5.0,
    val cover: String = "",
    val desc: String = "",
    val options: List<GoodOption> = emptyList()
)
