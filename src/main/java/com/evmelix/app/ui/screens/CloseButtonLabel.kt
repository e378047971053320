/*
 * Bold close label tinted HHGradientEnd; the RowScope receiver limits calls to inside a Row, such
 * as a button row.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHGradientEnd

@Composable private fun RowScope.rowCloseLabel() =
    Text("关闭", color = HHGradientEnd, fontWeight = FontWeight.Bold)
