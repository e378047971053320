/*
 * Stores the latest invite text, which RegisterSubmit passes on without checks.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun InviteChangeHandler(
    inviteState: MutableState<String>,
    value: String,
) {
    inviteState.value = value
}
