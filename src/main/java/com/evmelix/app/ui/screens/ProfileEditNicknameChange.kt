/*
 * Stores each new nickname unchanged; ProfileEditSaveAction later sends a blank one as null.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private class ProfileEditNicknameChange(
    private val nickname: MutableState<String>,
) : (String) -> Unit {
    override fun invoke(
        value: String,
    ) {
        nickname.value = value
    }
}
