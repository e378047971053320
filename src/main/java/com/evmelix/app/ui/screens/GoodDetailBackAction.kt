package com.evmelix.app.ui.screens

import holders.C_2

internal class GoodDetailBackAction(
    private val nav: C_2,
) : () -> Unit {
    /**
     * Holds nothing but nav, so one instance serves repeated presses.
     */
    override fun invoke() {
        // Pops the back stack.
        nav.k()
    }
}
