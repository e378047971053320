/*
 * Draws a friend's avatar at a fixed 40dp size, built from the nickname alone.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evmelix.app.api.Friend
import com.evmelix.app.ui.components.HHAvatar

@Composable
internal fun SessionMessagesAvatar(friend: Friend) {
    HHAvatar(name = friend.nickname, size = 40.dp)
}
