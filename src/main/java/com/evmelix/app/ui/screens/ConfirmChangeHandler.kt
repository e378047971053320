/*
 * Stores the latest confirmation text, which RegisterSubmit compares with the password.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun ConfirmChangeHandler(
    confirmState: MutableState<String>,
    it: String,
) {
    confirmState.value = it
}
