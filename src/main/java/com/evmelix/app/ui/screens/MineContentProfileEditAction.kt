package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Holds only nav; every call passes the fixed "profileEdit" route.
 */
private class MineContentProfileEditAction(
    private val nav: C_2,
) : () -> Unit {
    override fun invoke() {
        // Navigate to the route, remaining arguments left at their defaults
        C_2.j(nav, "profileEdit", null, 6)
    }
}
