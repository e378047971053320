/*
 * Profile update reply that pairs a success flag with the returned user.
 */
package com.evmelix.app.api

data class ProfileUpdateWrapper(
    val ok: Boolean = false,
    val user: UserDto = UserDto()
)
