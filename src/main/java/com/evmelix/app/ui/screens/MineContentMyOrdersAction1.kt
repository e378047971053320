package com.evmelix.app.ui.screens

import holders.C_2

/**
 * One of four actions sending the same "myOrders" route; change them together.
 */
private class MineContentMyOrdersAction1(
    private val nav: C_2,
) : () -> Unit {
    /**
     * Ignores where it was tapped from: always the same route with null.
     */
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        C_2.j(nav, "myOrders", null, 6)
    }
}
