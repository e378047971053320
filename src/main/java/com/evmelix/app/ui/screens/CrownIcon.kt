/*
 * Draws the crown through the shared HHIcon component at 22dp, tinted with HHGradientEnd instead
 * of a text colour.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind

@Composable private fun iconCrown() { HHIcon(kind = HHIconKind.Crown, tint = HHGradientEnd, size = 22.dp) }
