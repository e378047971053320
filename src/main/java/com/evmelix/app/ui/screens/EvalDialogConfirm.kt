/*
 * Shows a rating dialog with five tappable stars and an optional comment, both held in local state
 * seeded from the initial values. The confirm button is always enabled and passes the current
 * rating and comment to onOk, while cancel calls onDismiss.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.*

@Composable
fun EvalDialog(
    visible: Boolean,
    initialRating: Int = 5,
    initialComment: String = "",
    onDismiss: () -> Unit,
    onOk: (Int, String) -> Unit,
) {
    // remember has no keys, so initialRating and initialComment are read only on first
    // composition. Later changes to them are ignored. The value is not clamped: 0 shows five
    // hollow stars, and 7 shows five filled stars but still reaches onOk as 7 unless a star is
    // tapped.
    var rating by remember { mutableStateOf(initialRating) }
    var comment by remember { mutableStateOf(initialComment) }

    HHDialog(visible, onDismiss) {
        HHText("订单评价", GastonFontFamily, HHHeading, 18.sp, FontWeight.ExtraBold)
        Spacer(Modifier.height(16.dp))
        Row {
            // Stars 1..5; tapping a star sets the rating to its number
            for (i in 1..5) {
                // Star i is filled when i <= rating. For example, rating 3 gives ★★★ in HHWarning
                // followed by ☆☆ in HHMuted.
                HHText(
                    if (i <= rating) "★" else "☆",
                    NotoSansFontFamily,
                    if (i <= rating) HHWarning else HHMuted,
                    28.sp,
                    modifier = Modifier
                        .clickable { rating = i }
                        .padding(2.dp),
                )
            }
        }
        Spacer(Modifier.height(8.dp))
        OutlinedTextField(
            value = comment,
            onValueChange = { comment = it },
            placeholder = { Text("评价（选填）", style = HhType.body) },
            modifier = Modifier.fillMaxWidth().height(80.dp).padding(8.dp),
        )
        // Confirm is enabled unconditionally, so an empty comment is submitted as an empty string.
        DialogActions("取消", "提交评价", true, onDismiss, { onOk(rating, comment) })
    }
}
