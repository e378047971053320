package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Same "myOrders" call as MineContentMyOrdersAction1; keep the route string identical.
 */
private class MineContentMyOrdersAction2(
    private val nav: C_2,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        C_2.j(nav, "myOrders", null, 6)
    }
}
