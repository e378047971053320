/*
 * Makes the lazy-list item for the all-games chip, which shows as selected while no game filter is
 * set; tapping it clears the filter.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evmelix.app.ui.components.HHChip

internal fun GoodsAllChipContent(gameState: MutableState<String?>): @Composable LazyItemScope.() -> Unit = {
    HHChip(
        text = "全部游戏",
        selected = gameState.value == null,
        onClick = GoodsFilterAllCallback(gameState),
    )
}
