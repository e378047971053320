/*
 * Shows the "取消" label in HHText2 at normal weight, typed with a RowScope receiver so it fits a
 * button content slot.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.evmelix.app.ui.components.HHText2

internal val LogoutCancelLabel: @Composable (RowScope.() -> Unit) = {
    Text("取消", color = HHText2)
}
