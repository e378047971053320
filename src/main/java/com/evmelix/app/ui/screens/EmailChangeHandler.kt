/*
 * Stores the latest email text, later used for sending codes and registering.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun EmailChangeHandler(
    emailState: MutableState<String>,
    value: String,
) {
    emailState.value = value
}
