/*
 * Wraps one UserDto, falling back to a UserDto built with no arguments.
 */
package com.evmelix.app.api

data class MeWrapper(val user: UserDto = UserDto())
