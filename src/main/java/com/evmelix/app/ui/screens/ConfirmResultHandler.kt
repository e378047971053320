/*
 * Null means success and reloads the detail for orderId; any non-null message becomes the view
 * model's error, with no reload.
 */
package com.evmelix.app.ui.screens

// 确认回调：有错误信息时显示错误，否则重新加载订单详情
class ConfirmResultHandler(
    private val vm: OrderViewModel,
    private val orderId: String
) : (String?) -> Unit {

    override fun invoke(message: String?) {
        if (message != null) vm.error.value = message else vm.loadDetail(orderId)
    }

}
