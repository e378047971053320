package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHText3

/**
 * Same chevron as SettingsRowChevron and MessagesRowChevron, so change all three together.
 */
internal val EscrowRowChevron: @Composable () -> Unit = {
    Text(text = "›", fontSize = 22.sp, color = HHText3)
}
