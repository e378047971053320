/*
 * Bold label for the send-reset-email action, tinted HHGradientEnd; as a RowScope extension, it
 * can only be called within a Row.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHGradientEnd

@Composable private fun RowScope.rowSendResetLabel() {
    Text("发送重置邮件", color = HHGradientEnd, fontWeight = FontWeight.Bold)
}
