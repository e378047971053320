/*
 * Renders a 22 dp shield icon tinted HHGradientEnd; the operator invoke lets callers draw it as
 * EscrowRowIcon().
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind

internal object EscrowRowIcon {
    @Composable
    operator fun invoke() {
        HHIcon(HHIconKind.Shield, HHGradientEnd, size = 22.dp)
    }
}
