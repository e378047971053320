package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Makes the same popBackStack() call that ProfileEditSaveAction makes after a successful save.
 */
private class ProfileEditBackAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
