package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Holds nav so search can be opened from a no-argument callback.
 */
internal class OpenSearchAction(private val nav: C_2) : () -> Unit {
    // Navigates to the route with default options.
    override fun invoke() = C_2.j(nav, "search", null, 6)

}
