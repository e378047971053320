/*
 * Draws the trailing chevron for message rows as a 22.sp HHText3 glyph.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHText3

internal val MessagesRowChevron: @Composable () -> Unit = {
    Text(text = "›", fontSize = 22.sp, color = HHText3)
}
