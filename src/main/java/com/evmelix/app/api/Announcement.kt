package com.evmelix.app.api

/**
 * Shown once on the home feed when enabled.
 */
data class Announcement(val enabled: Boolean = false, val title: String = "", val body: String = "")
