/*
 * Draws a right-pointing chevron glyph in HHText3 at 22 sp, styled identically to
 * FriendsRowChevron.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText3

internal object WalletRowChevron {
    @Composable
    operator fun invoke() {
        Text("›", color = HHText3, fontSize = 22.sp)
    }
}
