package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

/** MineScreen.kt 内 TextButton 内容 lambda */
internal object MineScreenLambda29 {
    /**
     * The RowScope receiver matches the TextButton content slot: "Update now".
     */
    @Composable
    operator fun RowScope.invoke() {
        Text("立即更新")
    }
}
