/*
 * Shows the bold logout title in HHText; no font size is set, so the surrounding text style
 * supplies it.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHText

internal object LogoutDialogTitle {
    @Composable
    operator fun invoke() {
        Text("退出登录", color = HHText, fontWeight = FontWeight.Bold)
    }
}
