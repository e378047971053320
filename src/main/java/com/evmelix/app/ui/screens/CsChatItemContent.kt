/*
 * Draws one chat message as a bubble, looked up by index in the list this object was built with.
 * Messages from the user side sit on the right in a gradient bubble with white text. All other
 * messages sit on the left in a bordered surface bubble with theme text colour.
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
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.api.ChatMessage
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHText

internal class CsChatItemContent(
    private val items: List<ChatMessage>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be within items, and the scope parameter is not used.
        val m = items[index]
        // Only the exact sender strings "user" and "customer" count as the user side. Any other
        // value gets the left-hand style.
        val isUser = m.sender == "user" || m.sender == "customer"
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = if (isUser) Arrangement.End else Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Padding comes before the width cap, so the text area is at most 260dp wide and the
            // whole bubble at most 280dp.
            Box(
                Modifier
                    .background(
                        if (isUser) HHGradientEnd else HHSurface,
                        RoundedCornerShape(12.dp),
                    )
                    .border(
                        if (isUser) 0.dp else 1.dp,
                        HHBorder,
                        RoundedCornerShape(12.dp),
                    )
                    .padding(10.dp)
                    .widthIn(max = 260.dp),
            ) {
                Text(
                    m.content,
                    color = if (isUser) Color.White else HHText,
                    fontSize = 14.sp,
                )
            }
        }
    }
}
