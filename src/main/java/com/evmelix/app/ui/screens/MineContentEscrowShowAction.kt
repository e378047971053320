/*
 * Sets the shared showEscrow state to true on each call, so its readers recompose.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private class MineContentEscrowShowAction(
    private val showEscrow: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showEscrow.value = true
    }
}
