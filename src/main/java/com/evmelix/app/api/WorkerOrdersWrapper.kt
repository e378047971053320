/*
 * A worker's order list plus a boss name; the list defaults to empty.
 */
package com.evmelix.app.api

data class WorkerOrdersWrapper(
    val list: List<Order> = emptyList(),
    val bossName: String = ""
)
