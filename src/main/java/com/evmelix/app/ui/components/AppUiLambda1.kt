package com.evmelix.app.ui.components

import androidx.compose.material3.Text
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.theme.ColorKt

@Composable
internal fun AppUiLambda1() {
    // Draws one fixed glyph at 28sp in the brand orange color.
    return Text("\u2039", fontSize = 28.sp, color = Color(ColorKt.getBrandOrange().toULong()))
}
