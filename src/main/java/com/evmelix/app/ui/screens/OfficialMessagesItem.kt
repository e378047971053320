/*
 * Draws one fixed row that invites the user to contact online customer service, with a face icon
 * and a trailing arrow. Tapping the row navigates to the csChat route through
 * OfficialMessagesOpenChat.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Face
import androidx.compose.material.icons.filled.KeyboardArrowRight
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.navigation.NavController
import com.evmelix.app.ui.components.HHListItem

/** Single row in the official messages list. */
class OfficialMessagesItem(
    private val nav: NavController
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The two icon lambdas are passed by position after the named title and subtitle, so
        // HHListItem's parameter order decides which one leads.
        HHListItem(
            title = "在线客服",
            subtitle = "有任何问题，点击联系在线客服",
            { Icon(Icons.Default.Face, contentDescription = null) },
            { Icon(Icons.Default.KeyboardArrowRight, contentDescription = null) },
            onClick = OfficialMessagesOpenChat(nav)
        )
    }
    
}
