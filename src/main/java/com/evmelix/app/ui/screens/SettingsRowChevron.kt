/*
 * Draws one "›" chevron glyph at 22 sp in HHText3 through named arguments, held as a parameterless
 * composable lambda.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHText3

internal val SettingsRowChevron: @Composable () -> Unit = {
    Text(text = "›", fontSize = 22.sp, color = HHText3)
}
