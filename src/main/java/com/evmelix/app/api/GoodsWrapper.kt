package com.evmelix.app.api

// ======================== 商品 ========================
data class GoodsWrapper(
    val list: List<Good> = emptyList()
)
