/*
 * Invoking it writes the fixed index captured at construction into the shared option state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodDetailOptionFirstSelect(
    private val index: Int,
    private val optionState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        optionState.value = index
    }
}
