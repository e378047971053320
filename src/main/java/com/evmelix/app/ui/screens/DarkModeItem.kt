/*
 * Renders a settings card row that switches between dark and light theme. The row keeps its own
 * remembered copy of the mode, read from isDarkMode, and both the switch and a tap on the row go
 * through one local toggle that updates that copy and persists the choice through setDarkMode.
 */
package com.evmelix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHListItem
import com.evmelix.app.ui.components.isDarkMode
import com.evmelix.app.ui.components.setDarkMode

@Composable
internal fun SettingsDarkModeItem(ctx: Context) {
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        // Seeded only on first composition, so a theme change made elsewhere is not reflected
        // until this item leaves and re-enters composition.
        val dark = remember { mutableStateOf(isDarkMode()) }
        // Flips the shown state and persists the new theme choice
        fun toggle() {
            val next = !dark.value
            dark.value = next
            setDarkMode(ctx, next)
        }
        // The subtitle reads the remembered value, so it changes in the same recomposition as the
        // switch; the switch ignores the boolean it is given and just inverts that value.
        HHListItem(
            "深色模式",
            if (dark.value) "当前为深色 · 夜间使用更舒适" else "当前为浅色 · 切换为深色",
            leadingContent = null,
            trailingContent = {
                Switch(
                    checked = dark.value,
                    onCheckedChange = { toggle() },
                    colors = SwitchDefaults.colors(checkedTrackColor = HHGradientEnd)
                )
            },
            onClick = { toggle() }
        )
    }
}
