/*
 * Renders a 22 dp people icon tinted HHGradientEnd, drawn by calling the object itself as
 * FriendsRowIcon() with no arguments.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind

internal object FriendsRowIcon {
    @Composable
    operator fun invoke() {
        HHIcon(HHIconKind.People, HHGradientEnd, size = 22.dp)
    }
}
