package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/** Opens the CS chat screen from the official messages page. */
class OfficialMessagesOpenChat(
    private val nav: NavController
) : () -> Unit {
    override fun invoke() {
        // This route must match the "csChat" destination registered in the nav graph.
        nav.navigate("csChat")
    }
    
}
