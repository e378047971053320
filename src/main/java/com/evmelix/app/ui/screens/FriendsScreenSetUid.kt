/*
 * Callable that writes each string it receives straight into the held Compose state, overwriting
 * the previous value.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class FriendsScreenSetUid(
    private val uidState: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(value: String) {
        uidState.value = value
    }
}
