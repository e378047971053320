/*
 * Copies each new text value from an onChange callback into the input state.
 */
package com.evmelix.app.ui.screens

/** Input onChange handler. */
class CsWorkbenchInputChanged(
    private val input: androidx.compose.runtime.MutableState<String>
) : (String) -> Unit {
    override fun invoke(text: String) {
        input.value = text
    }
    
}
