/*
 * Clears the game filter to null, which makes the all-games chip show as selected.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodsFilterAllCallback(private val gameState: MutableState<String?>) : () -> Unit {
    override fun invoke() {
        gameState.value = null
    }
}
