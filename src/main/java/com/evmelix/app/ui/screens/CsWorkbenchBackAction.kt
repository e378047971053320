/*
 * Navigates up one destination when the workbench back control fires.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavController

internal class CsWorkbenchBackAction(
    private val nav: NavController,
) : () -> Unit {
    override fun invoke() {
        nav.navigateUp()
    }
}
