package com.evmelix.app.api

// ───────── 客服 ─────────
data class CsReplyRequest(val userId: String, val content: String)
