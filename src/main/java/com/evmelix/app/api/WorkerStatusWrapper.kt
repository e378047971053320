/*
 * Worker binding and shop details, online state, ban flag and ban-until time, all defaulted.
 */
package com.evmelix.app.api

data class WorkerStatusWrapper(
    val bound: Boolean = false,
    val shopName: String = "",
    val shopId: String = "",
    val online: Boolean = false,
    val ban_until: Long = 0L,
    val banned: Boolean = false
)
