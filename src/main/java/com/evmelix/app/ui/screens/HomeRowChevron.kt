/*
 * Draws a 22.sp chevron glyph in HHText3 at the end of home rows.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText3

/**
 * Same glyph, size and color as MessagesRowChevron, so keep them matching.
 */
internal val HomeRowChevron: @Composable (() -> Unit) = { Text("›", color = HHText3, fontSize = 22.sp) }
