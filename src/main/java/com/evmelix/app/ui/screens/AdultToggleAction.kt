/*
 * Flips the shared adult-confirmation flag each time it is called.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun AdultToggleAction(adultState: MutableState<Boolean>) {
    adultState.value = !adultState.value
}
