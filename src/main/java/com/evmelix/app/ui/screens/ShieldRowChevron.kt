/*
 * Draws one "›" chevron glyph at 22 sp in HHText3, held as a parameterless composable lambda.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText3

internal val ShieldRowChevron: @Composable (() -> Unit) = { Text("›", color = HHText3, fontSize = 22.sp) }
