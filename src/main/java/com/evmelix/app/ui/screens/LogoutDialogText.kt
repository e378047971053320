/*
 * Shows the logout confirmation question, asking whether to leave the current account, in HHText2
 * at 14 sp.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText2

internal object LogoutDialogText {
    @Composable
    operator fun invoke() {
        Text("确定要退出当前账号吗？", color = HHText2, fontSize = 14.sp)
    }
}
