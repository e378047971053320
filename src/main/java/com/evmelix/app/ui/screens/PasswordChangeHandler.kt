/*
 * Stores the latest password text, which RegisterSubmit requires to be six or more characters.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun PasswordChangeHandler(
    passwordState: MutableState<String>,
    value: String,
) {
    passwordState.value = value
}
