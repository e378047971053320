/*
 * Renders one friend entry in a lazy list: it picks the friend by index, shows the name and role
 * text, and sends taps to the direct-message screen.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evmelix.app.api.Friend
import com.evmelix.app.ui.components.HHListItem

// Row for one friend; falls back to the e-mail when the nickname is blank.
@Composable
internal fun LazyItemScope.SessionMessagesItem(items: List<Friend>, index: Int, nav: NavController) {
                        // The index must lie within the bounds of items, or this lookup throws.
                        val friend = items[index]
                        // The trailing slot stays empty, and onClick receives a ready-made
                        // navigation lambda.
                        HHListItem(
                            title = friend.nickname.ifBlank { friend.email },
                            subtitle = roleText(friend.role),
                            leadingContent = { SessionMessagesAvatar(friend) },
                            trailingContent = { },
                            onClick = SessionMessagesOpenDm(nav, friend)
                        )
                    }
