/*
 * Result callback for the evaluation dialog; it takes the dialog's visibility flag as shared
 * Compose state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

// 评价回调：关闭评价对话框，有错误信息时显示错误
class EvalResultHandler(
    private val vm: OrderViewModel,
    private val showEval: MutableState<Boolean>
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        // Cleared first, so the dialog closes on failure as well as success.
        showEval.value = false
        if (message != null) vm.error.value = message
    }

}
