/*
 * Lays out one row with a label on the left and the countdown text on the right, pushed apart by
 * SpaceBetween and centred vertically.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHText

class BossScreenCountdownRow(private val liveRemaining: Long) {
    @Composable operator fun invoke() {
        Row(Modifier.fillMaxWidth(), Arrangement.SpaceBetween, Alignment.CenterVertically) {
            Text("卡密有效期", color = HHText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            // formatCountdown turns the raw remaining value into display text, shown in the accent
            // colour HHGradientEnd.
            Text(formatCountdown(liveRemaining), color = HHGradientEnd, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        }
    }
}
