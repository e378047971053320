/*
 * Bold "我已阅读" label in HHGradientEnd; its RowScope receiver lets it be used directly as button
 * content.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHGradientEnd

internal object TermsReadLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text("我已阅读", color = HHGradientEnd, fontWeight = FontWeight.Bold)
    }
}
