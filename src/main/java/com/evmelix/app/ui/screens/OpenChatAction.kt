package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Holds nav so chat can be opened from a no-argument callback.
 */
internal class OpenChatAction(private val nav: C_2) : () -> Unit {
    // Navigates to the route with default options.
    override fun invoke() = C_2.j(nav, "csChat", null, 6)

}
