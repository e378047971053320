package com.evmelix.app.ui.screens

import androidx.navigation.NavController

/**
 * Holds nav so search can be opened from a no-argument callback.
 */
internal class OpenSearchAction(private val nav: NavController) : () -> Unit {
    // Navigates to the route with default options.
    override fun invoke() = nav.navigate("search")

}
