/*
 * Renders a chip for the game at a list index and marks it selected when it equals the value held
 * in the shared gameState.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.evmelix.app.ui.components.HHChip

internal class HallGameChipItem(private val items: List<String>, private val gameState: MutableState<String>) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val game = items[index]
        // A click stores this game in gameState; duplicate game strings would all show as
        // selected.
        HHChip(
            text = game,
            selected = game == gameState.value,
            onClick = {
                gameState.value = game
            }
        )
    }

}
