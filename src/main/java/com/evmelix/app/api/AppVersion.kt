package com.evmelix.app.api

/**
 * Answer of app/version. apk_required is 1 when the update is forced.
 */
data class AppVersion(
    val enabled: Boolean = false,
    val latest: String = "",
    val apk_required: Int = 0,
    val note: String = "",
    val url: String = "",
)
