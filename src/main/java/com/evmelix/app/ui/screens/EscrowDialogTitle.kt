package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.evmelix.app.ui.components.HHText

/**
 * Bold title in HHText; the 13.sp body in EscrowDialogText uses HHText2.
 */
internal val EscrowDialogTitle: @Composable () -> Unit = {
    Text(text = "担保交易说明", color = HHText, fontWeight = FontWeight.Bold)
}
