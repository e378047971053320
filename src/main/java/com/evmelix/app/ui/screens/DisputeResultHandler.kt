/*
 * Result callback for the dispute dialog; it takes the dialog's visibility flag as shared Compose
 * state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

// 申诉回调：关闭申诉对话框，有错误信息时显示错误
class DisputeResultHandler(
    private val vm: OrderViewModel,
    private val showDispute: MutableState<Boolean>
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        // Cleared before the message check, so the dialog closes on failure as well as success.
        showDispute.value = false
        if (message != null) vm.error.value = message
    }

}
