/*
 * Sets the shared showOpenShop state to true on each call, so its readers recompose.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private class MineContentShowOpenShopAction(
    private val showOpenShop: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showOpenShop.value = true
    }
}
