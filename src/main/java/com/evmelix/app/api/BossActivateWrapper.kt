/*
 * Holds an activation result: an ok flag, a token, a day count and a user.
 */
package com.evmelix.app.api

data class BossActivateWrapper(
    val ok: Boolean = false,
    val token: String = "",
    val days: Int = 0,
    val user: UserDto = UserDto()
)
