/*
 * Profile edit body in which every field is optional and defaults to null.
 */
package com.evmelix.app.api

data class ProfileUpdateRequest(
    val nickname: String? = null,
    val avatar: String? = null,        // 头像
    val gender: String? = null,        // 性别
    val online: Boolean? = null        // 在线状态
)
