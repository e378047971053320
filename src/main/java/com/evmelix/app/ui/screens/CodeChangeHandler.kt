/*
 * Stores the latest verification code text into the shared state holder.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun CodeChangeHandler(
    codeState: MutableState<String>,
    value: String,
) {
    codeState.value = value
}
