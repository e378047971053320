package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText3

internal object FriendsRowChevron {
    /**
     * Same chevron as WalletRowChevron. Change both together to keep rows consistent.
     */
    @Composable
    operator fun invoke() {
        Text("›", color = HHText3, fontSize = 22.sp)
    }
}
