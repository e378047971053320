/*
 * Callback that copies each new text value into the shared input state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

class DmInputChange(
    private val input: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        input.value = it
    }
}
