/*
 * Worker record: id, email, nickname, status, online flag as Int, creation time.
 */
package com.evmelix.app.api

data class WorkerItem(
    val id: String = "",
    val email: String = "",
    val nickname: String = "",
    val status: String = "",
    val worker_online: Int = 0,
    val created_at: Long = 0L
)
