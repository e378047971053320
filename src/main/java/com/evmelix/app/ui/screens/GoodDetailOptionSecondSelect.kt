/*
 * Records its captured index as the selected option whenever invoked, overwriting any earlier
 * choice.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodDetailOptionSecondSelect(
    private val index: Int,
    private val optionState: MutableState<Int>,
) : () -> Unit {
    override fun invoke() {
        optionState.value = index
    }
}
