package com.evmelix.app.api

/**
 * Answer of login and register: the Bearer token and the signed-in user.
 */
data class AuthResponse(val token: String = "", val user: UserDto = UserDto())
