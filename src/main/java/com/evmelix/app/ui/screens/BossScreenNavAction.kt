/*
 * Goes back one screen by popping the navigation back stack.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavController

class BossScreenNavAction(private val nav: NavController) : () -> Unit { override operator fun invoke() { nav.popBackStack() } }
