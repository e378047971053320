package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHGradientEnd

/** MineScreen.kt 内 TextButton 内容 lambda */
internal object MineScreenLambda30 {
    @Composable
    operator fun RowScope.invoke() {
        Text("我已阅读", color = HHGradientEnd, fontWeight = FontWeight.Bold)
    }
}
