/*
 * Writes each edited chat input value straight into the shared input state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class CsChatInputChange(
    private val inputState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        inputState.value = value
    }
}
