/*
 * Stores each edited remark text in the shared state as typed.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class GoodDetailRemarkChanged(
    private val remarkState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(it: String) {
        remarkState.value = it
    }
}
