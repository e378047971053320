/*
 * Starts order creation by marking the form as submitting and clearing any earlier error. It then
 * passes the good's id, the selected option, the account and the remark to the view model, with a
 * GoodDetailOrderResult that resets the flag when the result comes back.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.evmelix.app.api.Good
import androidx.navigation.NavController

internal class GoodDetailSubmitAction(
    private val vm: GoodsViewModel,
    private val good: Good,
    private val submittingState: MutableState<Boolean>,
    private val errState: MutableState<String>,
    private val optionState: MutableState<Int>,
    private val accountState: MutableState<String>,
    private val remarkState: MutableState<String>,
    private val nav: NavController,
    private val goodId: String,
) : () -> Unit {
    override fun invoke() {
        submittingState.value = true
        errState.value = ""
        vm.createOrder(
            goodId = good.id,
            optionIndex = optionState.value,
            account = accountState.value.ifBlank { null },
            remark = remarkState.value.ifBlank { null },
            onResult = GoodDetailOrderResult(
                nav = nav,
                submittingState = submittingState,
                goodId = goodId,
                errState = errState,
            ),
        )
    }
}
