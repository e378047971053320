/*
 * Shows the bold service-terms title in HHText at the default font size, styled like
 * LogoutDialogTitle.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHText

internal object TermsDialogTitle {
    @Composable
    operator fun invoke() {
        Text("服务条款", color = HHText, fontWeight = FontWeight.Bold)
    }
}
