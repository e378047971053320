/*
 * Sets the shared upToDate state to false each time it is invoked.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private class SettingsUpToDateAction(
    private val upToDate: MutableState<Boolean>,
) : () -> Unit {
    override fun invoke() {
        upToDate.value = false
    }
}
