package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Same "myOrders" call as MineContentUnpaidOrdersAction; keep the route string identical.
 */
private class MineContentOngoingOrdersAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        nav.navigate("myOrders")
    }
}
