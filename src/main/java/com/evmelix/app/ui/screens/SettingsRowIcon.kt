/*
 * Gives settings rows a leading gear-style icon of kind Settings, drawn by HHIcon at 22.dp in
 * HHGradientEnd.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHGradientEnd

/**
 * Only the icon kind differs from MessagesRowIcon and ProfileEditRowIcon, which use the same
 * color, plain Modifier and size.
 */
internal val SettingsRowIcon: @Composable () -> Unit = {
    HHIcon(HHIconKind.Settings, HHGradientEnd, Modifier, 22.dp)
}
