/*
 * Click action that calls the view model's confirm with order.id and passes the callback's message
 * to a new ConfirmResultHandler.
 */
package com.evmelix.app.ui.screens

import com.evmelix.app.api.Order

class ConfirmAction(
    private val vm: OrderViewModel,
    private val order: Order,
    private val orderId: String
) : () -> Unit {

    override fun invoke() {
        // The reload after success uses the separate orderId argument, not order.id.
        vm.confirm(order.id) {
            ConfirmResultHandler(
                vm,
                orderId
            )(it)
        }
    }

}
