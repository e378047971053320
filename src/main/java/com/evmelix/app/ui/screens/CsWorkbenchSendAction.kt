/*
 * Sends the current input text as a reply to peerId through the view model, then empties the
 * input.
 */
package com.evmelix.app.ui.screens

/** Send reply action. */
class CsWorkbenchSendAction(
    private val vm: CsViewModel,
    private val peerId: String,
    private val input: androidx.compose.runtime.MutableState<String>
) : () -> Unit {
    override fun invoke() {
        vm.reply(peerId, input.value)
        input.value = ""
    }
    
}
