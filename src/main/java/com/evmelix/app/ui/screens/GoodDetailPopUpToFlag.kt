package com.evmelix.app.ui.screens

import holders.K_2

// Makes the pop-up inclusive of the target route.
internal val GoodDetailPopUpToFlag: (K_2) -> Unit = {
    it.a = true
}
