package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Holds nav so chat can be opened from a no-argument callback.
 */
internal class OpenChatAction(private val nav: NavController) : () -> Unit {
    // Navigates to the route with default options.
    override fun invoke() = nav.navigate("csChat")

}
