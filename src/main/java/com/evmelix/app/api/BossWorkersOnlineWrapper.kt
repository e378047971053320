/*
 * Pairs total and online counts with a list of worker items, each defaulting to zero or empty.
 */
package com.evmelix.app.api

data class BossWorkersOnlineWrapper(
    val total: Int = 0,
    val online: Int = 0,
    val list: List<WorkerItem> = emptyList()
)
