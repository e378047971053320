/*
 * Holds worker items alongside invites kept as loose string-keyed maps, both defaulting to empty
 * lists.
 */
package com.evmelix.app.api

data class BossWorkersWrapper(
    val list: List<WorkerItem> = emptyList(),
    val invites: List<Map<String, Any?>> = emptyList()
)
