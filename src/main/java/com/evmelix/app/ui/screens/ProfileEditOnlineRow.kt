/*
 * Shows a full-width row with a bold 15sp label and a Switch, both centred vertically. The Switch
 * reads and writes the shared online state directly, so each toggle stores the new value and the
 * switch follows it on recomposition.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHText

@Composable
private fun ProfileEditOnlineRow(online: MutableState<Boolean>) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text("在线状态", color = HHText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        // Only the checked colours are overridden, a white thumb on an HHGradientEnd track; the
        // unchecked look stays at SwitchDefaults.
        Switch(
            checked = online.value, onCheckedChange = { online.value = it },
            colors = SwitchDefaults.colors(checkedThumbColor = Color.White, checkedTrackColor = HHGradientEnd),
        )
    }
}
