/*
 * Shows the bold "退出" label in HHDanger. Its RowScope receiver matches the content-slot type of
 * Material 3 buttons, so it can be passed straight in as button content.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHDanger

internal val LogoutConfirmLabel: @Composable (RowScope.() -> Unit) = {
    Text("退出", color = HHDanger, fontWeight = FontWeight.Bold)
}
