/*
 * Closes the open chat by clearing the shared openId state to null.
 */
package com.evmelix.app.ui.screens

/** Close chat action. */
class CsWorkbenchCloseAction(
    private val openId: androidx.compose.runtime.MutableState<String?>
) : () -> Unit {
    override fun invoke() {
        openId.value = null
    }
    
}
