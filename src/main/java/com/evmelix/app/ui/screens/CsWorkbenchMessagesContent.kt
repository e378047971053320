/*
 * Renders chat messages as lazy list rows, one row per message in the current list. Each message
 * is classed by its sender: "cs" and "worker" count as staff and get a right-aligned gradient
 * bubble with white text. Any other sender value, including an unexpected one, gets a left-aligned
 * bordered surface bubble with normal text.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.api.ChatMessage
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHText

/** Lazy list content for chat message rows. */
class CsWorkbenchMessagesContent(
    private val messages: androidx.compose.runtime.State<List<ChatMessage>>
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // No key is passed, so rows are tracked by their position in the list.
        scope.items(messages.value) { message ->
            // Messages from support staff are right-aligned and highlighted
            val isMine = message.sender == "cs" || message.sender == "worker"
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = if (isMine) Arrangement.End else Arrangement.Start
            ) {
                // Staff bubbles have no border, and other bubbles get a 1 dp border in the same 12
                // dp rounded shape as the background. Padding comes before widthIn, so the 260 dp
                // cap applies to the text inside the padding. A bubble can therefore be up to 280
                // dp wide (260 + 2 × 10).
                Box(
                    modifier = Modifier
                        .background(if (isMine) HHGradientEnd else HHSurface, RoundedCornerShape(12.dp))
                        .then(if (isMine) Modifier else Modifier.border(1.dp, HHBorder, RoundedCornerShape(12.dp)))
                        .padding(10.dp)
                        .widthIn(max = 260.dp)
                ) {
                    Text(
                        message.content,
                        color = if (isMine) Color.White else HHText,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
    
}
