package com.evmelix.app.ui.components

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

@Composable
internal fun HHBackChevron() {
    // Draws one fixed glyph at 28sp in the brand blue color.
    Text("\u2039", fontSize = 28.sp, color = HHBrand)
}
