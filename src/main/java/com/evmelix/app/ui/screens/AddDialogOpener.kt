/*
 * Sets the given Boolean state to true whenever invoked; repeated calls leave it true.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class AddDialogOpener(private val showAdd: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        showAdd.value = true
    }
}
