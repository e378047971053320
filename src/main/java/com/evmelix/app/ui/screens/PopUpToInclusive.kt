/*
 * Pop-up option that removes the target destination along with those above it.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.PopUpToBuilder

internal val PopUpToInclusive: PopUpToBuilder.() -> Unit = { inclusive = true }
