package com.evmelix.app.ui.screens

import androidx.navigation.PopUpToBuilder

// Makes the pop-up inclusive of the target route.
internal val GoodDetailPopUpToFlag: (PopUpToBuilder) -> Unit = {
    it.inclusive = true
}
