/*
 * Shows a dispute dialog in which the user types a reason. The reason lives in local state and
 * goes to onOk only when the confirm button is pressed, and that button stays disabled while the
 * text is blank. Cancel calls onDismiss and does not pass the text on.
 */
package com.evmelix.app.ui.screens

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
fun DisputeDialog(
    visible: Boolean,
    onDismiss: () -> Unit,
    onOk: (String) -> Unit,
) {
    // Kept by remember while DisputeDialog stays in composition, so text typed earlier is still
    // there if the dialog is shown again.
    var reason by remember { mutableStateOf("") }

    HHDialog(visible, onDismiss) {
        HHText("提交争议", GastonFontFamily, HHHeading, 18.sp, FontWeight.ExtraBold)
        Spacer(Modifier.height(12.dp))
        HHText("请描述争议原因", NotoSansFontFamily, HHText2, 14.sp)
        // The height is fixed at 120dp and maxLines is unbounded, so longer text stays inside the
        // field rather than growing the dialog.
        OutlinedTextField(
            value = reason,
            onValueChange = { reason = it },
            placeholder = { Text("详细描述问题，图片以文字说明替代", style = HhType.body) },
            modifier = Modifier.fillMaxWidth().height(120.dp).padding(8.dp),
            maxLines = Int.MAX_VALUE,
        )
        // isNotBlank means text made only of spaces keeps the button disabled, but onOk receives
        // the reason untrimmed.
        DialogActions(
            cancelLabel = "取消",
            confirmLabel = "提交",
            confirmEnabled = reason.isNotBlank(),
            onCancel = onDismiss,
            onConfirm = { onOk(reason) },
        )
    }
}
