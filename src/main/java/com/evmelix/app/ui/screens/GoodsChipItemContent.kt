package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evmelix.app.ui.components.HHChip

/**
 * Selection compares strings, so duplicate game names would both show as selected. An index past
 * items throws.
 */
internal fun GoodsChipItemContent(
    items: List<String>,
    gameState: MutableState<String?>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val g = items[index]
    HHChip(
        text = g,
        selected = gameState.value == g,
        onClick = GoodsGameChipCallback(
            gameState = gameState,
            g = g,
        ),
    )
}
