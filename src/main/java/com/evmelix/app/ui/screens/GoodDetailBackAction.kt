/*
 * Invoking it returns to the previous destination through the held navigation controller.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavController

internal class GoodDetailBackAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        // Pops the back stack.
        nav.popBackStack()
    }
}
