/*
 * Shows the remaining validity time in a full-width card as a lazy list item, leaving the row
 * layout to BossScreenCountdownRow.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evmelix.app.ui.components.HHCard

class BossScreenCountdownItem(private val liveRemaining: Long) {
    @Composable operator fun invoke(item: LazyItemScope) {
        HHCard(Modifier.fillMaxWidth()) {
            BossScreenCountdownRow(liveRemaining).invoke()
        }
    }
}
