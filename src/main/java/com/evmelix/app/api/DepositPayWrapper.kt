package com.evmelix.app.api

// 响应包含 ok + deposit/deposit_unlock_at/msg 字段
data class DepositPayWrapper(val ok: Boolean = false, val deposit: Double = 0.0, val deposit_unlock_at: Long = 0L, val msg: String = "")
