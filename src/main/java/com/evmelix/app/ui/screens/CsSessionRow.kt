/*
 * Draws one customer-service session as a row: an avatar, a name line above a one-line message
 * preview, and a trailing chevron. The text column takes weight 1f, so it fills the space between
 * the fixed-size avatar and the chevron.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.api.CsSessionItem
import com.evmelix.app.ui.components.HHAvatar
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HHText3

internal class CsSessionRow(
    private val item: CsSessionItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            // A blank nickname, including one that is only whitespace, falls back to a fixed
            // one-character label for the avatar.
            HHAvatar(if (item.nickname.isBlank()) "客" else item.nickname, size = 42.dp)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                // The title uses the same blank check but falls back to the email instead.
                Text(
                    text = if (item.nickname.isBlank()) item.email else item.nickname,
                    color = HHText,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The preview is clipped to a single line, so long messages do not change the row
                // height.
                Text(
                    text = item.content,
                    color = HHText2,
                    fontSize = 12.sp,
                    maxLines = 1,
                )
            }
            Text("›", color = HHText3, fontSize = 20.sp)
        }
    }
}
