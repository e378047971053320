package com.evmelix.app.api

// ---- 业务模型 ----

data class Tenant(
    val id: String = "",
    val name: String = "",
    val desc: String = "",
    val icon: String = "",
    val color: String = "",
    val rating: Double = 5.0,
    val sales: Int = 0,
    val tags: List<String> = emptyList()
)
