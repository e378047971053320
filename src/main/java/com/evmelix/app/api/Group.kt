package com.evmelix.app.api

// ======================== 群组 ========================
data class Group(
    val id: String = "",
    val tenant_id: String = "",
    val owner_id: String = "",
    val name: String = "",
    val created_at: Long = 0L,
    val memberCount: Int = 0,
    val members: List<Map<String, Any>> = emptyList()
)
