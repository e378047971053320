package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Same "myOrders" call as the other three; keep the route strings identical.
 */
private class MineContentMyOrdersAction3(
    private val nav: C_2,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        C_2.j(nav, "myOrders", null, 6)
    }
}
