/*
 * Callable that sets the held Compose Boolean state to false; repeated calls leave it false.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class FriendsScreenHideAdd(
    private val showAddState: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        showAddState.value = false
    }
}
