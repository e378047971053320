/*
 * Stores the latest name text, which RegisterSubmit rejects when blank.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun NameChangeHandler(
    nameState: MutableState<String>,
    value: String,
) {
    nameState.value = value
}
