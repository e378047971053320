package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

class DmSendClick(
    private val vm: SocialViewModel,
    private val peer: String,
    private val input: MutableState<String>
) : () -> Unit {
    override fun invoke() {
        // The text is read before the field is cleared, and nothing here checks for empty input.
        vm.send(peer, input.value)
        // Clear the field once the message has been handed over
        input.value = ""
    }
}
