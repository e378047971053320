package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Makes the same k() call that ProfileEditSaveAction makes after a successful save.
 */
private class ProfileEditBackAction(
    private val nav: C_2,
) : () -> Unit {
    override fun invoke() {
        nav.k()
    }
}
