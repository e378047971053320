/*
 * Navigates up one destination when the chat back control fires.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavController

internal class CsChatBackAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        nav.navigateUp()
    }
}
