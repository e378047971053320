package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodsGameChipCallback(
    private val gameState: MutableState<String?>,
    private val g: String,
) : () -> Unit {
    override fun invoke() {
        // Tapping the selected game again keeps it; there is no toggle-off.
        gameState.value = g
    }
}
