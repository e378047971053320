package com.evmelix.app.api

// ======================== 商品详情 ========================
data class GoodDetailWrapper(
    val good: Good = Good()
)
