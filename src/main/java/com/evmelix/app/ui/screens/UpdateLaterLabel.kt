/*
 * Plain "later" label; the RowScope receiver means it can only be called inside row content.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UpdateLaterLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text("稍后再说")
    }
}
