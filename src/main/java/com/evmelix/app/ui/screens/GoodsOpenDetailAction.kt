package com.evmelix.app.ui.screens

import com.evmelix.app.api.Good
import androidx.navigation.NavController

internal class GoodsOpenDetailAction(
    private val nav: NavController,
    private val good: Good,
) : () -> Unit {
    /**
     * Builds the route from good.id, the same form GoodDetailOrderNavigate pops to.
     */
    override fun invoke() {
        // Navigates to the goods detail route with default options.
        nav.navigate("goodDetail/${good.id}")
    }
}
