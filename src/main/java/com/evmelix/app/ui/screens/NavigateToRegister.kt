/*
 * Navigation options that pop the back stack through the register destination, inclusive.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavOptionsBuilder

internal val NavigateToRegister: NavOptionsBuilder.() -> Unit = {
    popUpTo("register", PopUpToInclusive)
}
