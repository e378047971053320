/*
 * Makes the indexed lazy-list item for one game chip: the game at that index is the label, and the
 * chip is selected when it matches the stored filter. The index must lie within the bounds of
 * items.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evmelix.app.ui.components.HHChip

internal fun GoodsChipItemContent(
    items: List<String>,
    gameState: MutableState<String?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val game = items[index]
    HHChip(
        text = game,
        selected = gameState.value == game,
        onClick = GoodsGameChipCallback(
            gameState = gameState,
            game = game,
        ),
    )
}
