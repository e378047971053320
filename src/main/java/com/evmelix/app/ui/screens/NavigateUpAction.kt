/*
 * Moves up one level in the navigation hierarchy; the returned result is ignored.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavController

internal fun NavigateUpAction(navController: NavController) {
    navController.navigateUp()
}
