package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Holds only nav; every call passes the fixed "messages" route.
 */
private class MineContentMessagesAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        nav.navigate("messages")
    }
}
