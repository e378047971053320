/*
 * Draws direct messages as chat bubbles in a lazy list, reading the messages from Compose state
 * each time the list content is built. A message whose from equals meId counts as the user's own
 * and gets the end side, the gradient fill and white text. Any other message gets the start side,
 * the surface fill, an outline and HHText.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evmelix.app.api.DmMessage
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHText

class DmMessageList(
    private val messages: State<List<DmMessage>>,
    private val meId: String
) : (LazyListScope) -> Unit {
    override fun invoke(lazyList: LazyListScope) {
        val list = messages.value
        // No key is given, so items are identified by their position in the list.
        lazyList.items(list) { message ->
            val isMe = message.from == meId
            // Own messages and the peer's messages are laid out on opposite sides
            val arrangement = if (isMe) Arrangement.End else Arrangement.Start
            Row(
                horizontalArrangement = arrangement,
                verticalAlignment = Alignment.Top,
                modifier = Modifier.fillMaxWidth(1f)
            ) {
                val bg = if (isMe) HHGradientEnd else HHSurface
                // Only the peer's bubbles get a visible outline
                val border = if (isMe) 0f else 1f
                // Padding comes before widthIn, so the text wraps at 260 dp while the painted
                // bubble can reach 280 dp with 10 dp on each side.
                Box(
                    modifier = Modifier
                            .background(bg, RoundedCornerShape(12.dp))
                            .border(border.dp, HHBorder, RoundedCornerShape(12.dp))
                            .padding(10.dp)
                            .widthIn(max = 260.dp),
                    contentAlignment = Alignment.TopStart
                ) {
                    Text(
                        message.content,
                        color = if (isMe) Color.White else HHText,
                        fontSize = 14.sp
                    )
                }
            }
        }
    }
}
