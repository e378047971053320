package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.e_2
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.items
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

import s.n_2

import t.C_2

import y.g_2

class DmMessageList(
    private val messages: State<List<DmMessage>>,
    private val meId: String
) : (C_2) -> Unit {
    override fun invoke(lazyList: C_2) {
        // Read once per call, so rows reflect the list held by the state at that moment.
        val list = messages.value
        lazyList.items(list) { message ->
            val isMe = message.from == meId
            // Own messages and the peer's messages are laid out on opposite sides
            val arrangement = if (isMe) n_2.b else n_2.a
            Row(
                horizontalArrangement = arrangement,
                verticalAlignment = Alignment.Top,
                modifier = e_2.c(Modifier, 1f)
            ) {
                val bg = if (isMe) HHGradientEnd else HHSurface
                // Only the peer's bubbles get a visible outline
                val border = if (isMe) 0f else 1f
                // Background and border use the same 12f corner value so the outline follows the
                // fill.
                Box(
                    modifier = e_2.q(
                        Modifier
                            .background(bg, g_2.a(12f))
                            .border(border.dp, HHBorder, g_2.a(12f))
                            .padding(10.dp),
                        0f,
                        260f,
                        1
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    // White text goes with the HHGradientEnd fill used for one's own bubbles.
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
