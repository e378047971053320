/*
 * Sends the current input text, then clears it, so reversing the two steps would send an empty
 * string.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class CsChatSendAction(
    private val vm: CsViewModel,
    private val inputState: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        vm.sendChat(inputState.value)
        inputState.value = ""
    }
}
