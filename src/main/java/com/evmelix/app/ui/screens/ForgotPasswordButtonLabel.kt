/*
 * Forgot-password label in HHText2 at a smaller 13sp; the RowScope receiver limits its use to
 * inside a Row.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText2

@Composable private fun RowScope.rowForgotPasswordLabel() {
    Text("忘记密码", color = HHText2, fontSize = 13.sp)
}
