/*
 * Shows the Wallet kind of HHIcon at 22 dp, tinted HHGradientEnd, held as a parameterless
 * composable lambda that can be passed wherever such a slot is expected.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind

internal val WalletRowIcon: @Composable (() -> Unit) = { HHIcon(HHIconKind.Wallet, tint = HHGradientEnd, size = 22.dp) }
