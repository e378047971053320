/*
 * Stores each edited account text in the shared state, replacing the previous value.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodDetailAccountChanged(
    private val accountState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        accountState.value = it
    }
}
