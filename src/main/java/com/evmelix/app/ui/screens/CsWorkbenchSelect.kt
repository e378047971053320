/*
 * Opening a session stores its user_id in openId, which replaces any session that was open before.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.evmelix.app.api.CsSessionItem

private class CsWorkbenchSelect(
    private val item: CsSessionItem,
    private val openId: MutableState<String?>,
) : () -> Unit {
    override fun invoke() {
        openId.value = item.user_id
    }
}
