package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Same "myOrders" call as MineContentMyOrdersAction1; keep the route string identical.
 */
private class MineContentMyOrdersAction2(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        nav.navigate("myOrders")
    }
}
