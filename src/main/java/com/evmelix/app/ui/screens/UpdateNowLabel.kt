/*
 * Plain "update now" label; the RowScope receiver restricts calls to row content lambdas.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal object UpdateNowLabel {
    @Composable
    operator fun RowScope.invoke() {
        Text("立即更新")
    }
}
