/*
 * Draws one lazy-list row with two equal-width entry cards side by side. Tapping the first card
 * calls onGoHall and tapping the second calls onGoMall, so the host decides where each card leads.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHIconKind

/**
 * The class stores the two click callbacks as fields and holds no other state. The composable body
 * only forwards each click to the matching callback.
 */
internal class HomeFeedCardsItem(
    private val onGoHall: () -> Unit,
    private val onGoMall: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 6.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            // Both boxes use weight(1f), so they split the width left after the 10.dp gap evenly.
            // Each card gets half the row whatever its text length.
            Box(modifier = Modifier.weight(1f)) {
                HomeEntryCard(
                    icon = HHIconKind.Clipboard,
                    title = "抢单大厅",
                    subtitle = "老板发单 · 护航抢单",
                    background = Brush.horizontalGradient(listOf(Color(0xFFEAF2FF), Color(0xFFD6E6FF))),
                    accent = Color(0xFF1D5FC8),
                    onClick = { onGoHall() },
                )
            }
            Box(modifier = Modifier.weight(1f)) {
                HomeEntryCard(
                    icon = HHIconKind.Gamepad,
                    title = "陪玩专区",
                    subtitle = "上分 · 陪练 · 安全",
                    background = Brush.horizontalGradient(listOf(Color(0xFFEAF4FF), Color(0xFFD9EBFF))),
                    accent = Color(0xFF1D6FD6),
                    onClick = { onGoMall() },
                )
            }
        }
    }
}
