/*
 * Builds a row-scoped composable slot with one text button; tapping it runs GoodDetailCopyAction
 * with the same clipboard, share link and context passed in here.
 */
package com.evmelix.app.ui.screens

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.foundation.layout.RowScope

internal fun GoodDetailBarContent(
    clipboard: ClipboardManager,
    shareLink: String,
    ctx: Context,
): @Composable RowScope.() -> Unit = {
    TextButton(
        onClick = GoodDetailCopyAction(clipboard, shareLink, ctx),
        content = { Text("分享") },
    )
}
