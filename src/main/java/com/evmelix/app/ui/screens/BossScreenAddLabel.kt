/*
 * Draws the bold, accent-coloured label for the add-escort button in the worker section's header
 * row.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHGradientEnd

// 护航管理标题行右侧的添加按钮文字
@Composable
internal fun RowScope.BossScreenAddLabel() {
    // The RowScope receiver lets it sit directly in a TextButton's content slot.
    Text("+ 添加护航", color = HHGradientEnd, fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
}
