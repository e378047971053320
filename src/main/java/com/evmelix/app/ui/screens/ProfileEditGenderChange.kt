/*
 * Maps a picked index to a gender code: 0 is male, 1 female, 2 unknown, and any other index
 * throws.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private class ProfileEditGenderChange(
    private val gender: MutableState<String>,
) : (Int) -> Unit {
    override fun invoke(
        idx: Int,
    ) {
        gender.value = listOf("male", "female", "unknown")[idx]
    }
}
