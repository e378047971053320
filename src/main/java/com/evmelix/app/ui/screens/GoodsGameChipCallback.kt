/*
 * Sets the game filter to its captured game name, which selects that chip.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodsGameChipCallback(
    private val gameState: MutableState<String?>,
    private val game: String,
) : () -> Unit {
    override fun invoke() {
        gameState.value = game
    }
}
