package com.evmelix.app.ui.screens

import holders.G

internal class GoodDetailOrderNavigate(
    private val goodId: String,
) : (G) -> Unit {
    /**
     * With the inclusive flag, the goods detail entry itself is popped too.
     */
    override fun invoke(navigate: G) {
        // Pops up to the goods detail route.
        navigate.a("goodDetail/${goodId}", GoodDetailPopUpToFlag)
    }
}
