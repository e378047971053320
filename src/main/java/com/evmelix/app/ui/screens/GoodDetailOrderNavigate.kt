package com.evmelix.app.ui.screens

import androidx.navigation.NavOptionsBuilder

internal class GoodDetailOrderNavigate(
    private val goodId: String,
) : (NavOptionsBuilder) -> Unit {
    /**
     * With the inclusive flag, the goods detail entry itself is popped too.
     */
    override fun invoke(options: NavOptionsBuilder) {
        // Pops up to the goods detail route.
        options.popUpTo("goodDetail/${goodId}", GoodDetailPopUpToFlag)
    }
}
