/*
 * Carries one required peerId with no default.
 */
package com.evmelix.app.api

data class FriendRequestReq(val peerId: String)
