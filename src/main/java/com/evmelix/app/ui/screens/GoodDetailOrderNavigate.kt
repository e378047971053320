package com.evmelix.app.ui.screens

import androidx.navigation.NavOptionsBuilder

internal class GoodDetailOrderNavigate(
    private val goodId: String,
) : (NavOptionsBuilder) -> Unit {
    /**
     * With the inclusive flag, the goods detail entry itself is popped too.
     */
    override fun invoke(navigate: NavOptionsBuilder) {
        // Pops up to the goods detail route.
        navigate.popUpTo("goodDetail/${goodId}", GoodDetailPopUpToFlag)
    }
}
