/*
 * Shows the bold "知道了" label in HHGradientEnd. Its RowScope receiver matches the content-slot type
 * of Material 3 buttons, so it can be passed straight in as button content.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHGradientEnd

internal val GotItLabel: @Composable (RowScope.() -> Unit) = {
    Text("知道了", color = HHGradientEnd, fontWeight = FontWeight.Bold)
}
