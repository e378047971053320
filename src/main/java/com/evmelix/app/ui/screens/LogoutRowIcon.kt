/*
 * Shows the Person kind of HHIcon at 22 dp, tinted HHDanger instead of HHGradientEnd, held as a
 * parameterless composable lambda for a slot.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHDanger
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind

internal val LogoutRowIcon: @Composable (() -> Unit) = { HHIcon(HHIconKind.Person, tint = HHDanger, size = 22.dp) }
