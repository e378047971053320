/*
 * Holds ChatMessage items and a loosely typed user map, both empty by default.
 */
package com.evmelix.app.api

data class CsSessionWrapper(
    val list: List<ChatMessage> = emptyList(),
    val user: Map<String, Any> = emptyMap()
)
