package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Makes the same k() call as ProfileEditBackAction, on this screen's C_2.
 */
private class SettingsBackAction(
    private val nav: C_2,
) : () -> Unit {
    override fun invoke() {
        nav.k()
    }
}
