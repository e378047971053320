package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Holds only nav; every call passes the fixed "profileEdit" route.
 */
private class MineContentProfileEditAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        nav.navigate("profileEdit")
    }
}
