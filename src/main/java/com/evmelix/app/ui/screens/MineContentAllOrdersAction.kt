package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Same "myOrders" call as the other three; keep the route strings identical.
 */
private class MineContentAllOrdersAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        nav.navigate("myOrders")
    }
}
