/*
 * Gives message rows a leading chat icon, drawn by HHIcon at 22.dp in HHGradientEnd.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHGradientEnd

/**
 * Only the icon kind differs from ProfileEditRowIcon and SettingsRowIcon, which use the same
 * color, plain Modifier and size.
 */
internal val MessagesRowIcon: @Composable () -> Unit = {
    HHIcon(HHIconKind.Chat, HHGradientEnd, Modifier, 22.dp)
}
