package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Zero-argument callback that calls nav.popBackStack() each time it is invoked.
 */
class DmScreenNavBack(
    private val nav: NavController
) : () -> Unit {
    override fun invoke() {
        nav.popBackStack()
    }
}
