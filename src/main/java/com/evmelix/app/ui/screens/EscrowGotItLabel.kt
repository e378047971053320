/*
 * Supplies the bold acknowledgement label, shown in the gradient end color, for the escrow dialog.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

import com.evmelix.app.ui.components.HHGradientEnd

/**
 * The RowScope receiver matches the content slot type of Material3 buttons, so this lambda can be
 * passed there unchanged.
 */
internal val EscrowGotItLabel: @Composable RowScope.() -> Unit = {
    Text(text = "我知道了", color = HHGradientEnd, fontWeight = FontWeight.Bold)
}
