/*
 * Shows a bold label in HHGradientEnd that reads "开通中…" while activating is true and "确认开通"
 * otherwise, as a RowScope extension.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHGradientEnd

@Composable
private fun RowScope.OpenShopDialogLabel(activating: Boolean) {
    Text(
        if (activating) "开通中…" else "确认开通",
        color = HHGradientEnd,
        fontWeight = FontWeight.Bold,
    )
}
