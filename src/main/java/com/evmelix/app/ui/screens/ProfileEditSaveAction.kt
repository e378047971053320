/*
 * Saves the profile: marks saving, clears the old error, then sends nickname, gender and online to
 * MineViewModel.update.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

private class ProfileEditSaveAction(
    private val vm: MineViewModel,
    private val saving: MutableState<Boolean>,
    private val err: MutableState<String>,
    private val nickname: MutableState<String>,
    private val gender: MutableState<String>,
    private val online: MutableState<Boolean>,
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        saving.value = true; err.value = ""
        // A blank nickname goes as null; the callback ends saving, and a null message pops back
        // while other text becomes the error.
        vm.update(nickname.value.ifBlank { null }, gender.value, online.value) { message ->
            saving.value = false
            if (message == null) nav.popBackStack() else err.value = message
        }
    }
}
