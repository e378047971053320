package com.evmelix.app.ui.screens

import com.evmelix.app.api.Good
import holders.C_2

internal class GoodsOpenDetailAction(
    private val nav: C_2,
    private val g: Good,
) : () -> Unit {
    /**
     * Builds the route from g.id, the same form GoodDetailOrderNavigate pops to.
     */
    override fun invoke() {
        // Navigates to the goods detail route with default options.
        C_2.j(nav, "goodDetail/${g.id}", null, 6)
    }
}
