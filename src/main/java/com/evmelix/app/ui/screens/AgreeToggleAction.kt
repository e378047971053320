/*
 * Flips the shared agreement flag, so two calls restore the original value.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun AgreeToggleAction(agreeState: MutableState<Boolean>) {
    agreeState.value = !agreeState.value
}
