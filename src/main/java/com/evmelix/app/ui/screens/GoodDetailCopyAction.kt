/*
 * Copies the share link to the clipboard as annotated text, then shows a short toast confirming
 * the copy; each invocation repeats both steps.
 */
package com.evmelix.app.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

internal class GoodDetailCopyAction(
    private val clipboard: ClipboardManager,
    private val shareLink: String,
    private val ctx: Context,
) : () -> Unit {
    override fun invoke() {
        clipboard.setText(AnnotatedString(shareLink))
        Toast.makeText(ctx, "商品链接已复制", Toast.LENGTH_SHORT).show()
    }
}
