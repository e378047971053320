package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * One of four actions sending the same "myOrders" route; change them together.
 */
private class MineContentUnpaidOrdersAction(
    private val nav: NavController,
) : () -> Unit {
    /**
     * Ignores where it was tapped from: always the same route.
     */
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        nav.navigate("myOrders")
    }
}
