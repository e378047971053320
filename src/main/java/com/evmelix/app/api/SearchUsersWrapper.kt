/*
 * User list reply that defaults to an empty list.
 */
package com.evmelix.app.api

data class SearchUsersWrapper(
    val list: List<UserDto> = emptyList()
)
