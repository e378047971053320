package com.evmelix.app.api

// ===== Request DTOs =====
data class DepositPayRequest(val amount: Double)
