/*
 * Draws a 22sp chevron glyph as text, tinted with the tertiary colour HHText3.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText3

@Composable private fun chevron() = Text(text = "›", color = HHText3, fontSize = 22.sp)
