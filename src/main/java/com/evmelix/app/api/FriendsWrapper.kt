/*
 * Groups Friend entries and FriendRequestItem entries, each list empty by default.
 */
package com.evmelix.app.api

data class FriendsWrapper(
    val friends: List<Friend> = emptyList(),
    val requests: List<FriendRequestItem> = emptyList(),
)
