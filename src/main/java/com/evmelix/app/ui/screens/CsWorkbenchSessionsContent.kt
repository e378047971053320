package com.evmelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.evmelix.app.api.CsSessionItem
import com.evmelix.app.ui.components.HHCard

/** Lazy list content listing the workbench sessions; tapping one opens its chat. */
class CsWorkbenchSessionsContent(
    private val sessions: androidx.compose.runtime.State<List<CsSessionItem>>,
    private val openId: androidx.compose.runtime.MutableState<String?>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No key is given, so rows are tracked by list position. Setting openId to the tapped
        // item's user_id opens that chat. The click lambda is remembered per item.
        scope.items(sessions.value) { item ->
            HHCard(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = remember(item) { { openId.value = item.user_id } })
            ) {
                CsSessionRow(item)()
            }
        }
    }
    
}
