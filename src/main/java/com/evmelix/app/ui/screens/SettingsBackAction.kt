package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Makes the same popBackStack() call as ProfileEditBackAction, on this screen's NavController.
 */
private class SettingsBackAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
