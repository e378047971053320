/*
 * Click action that calls the view model's pay with order.id and passes the callback's message to
 * a new PayResultHandler.
 */
package com.evmelix.app.ui.screens

import com.evmelix.app.api.Order

class PayAction(
    private val vm: OrderViewModel,
    private val order: Order,
    private val orderId: String
) : () -> Unit {

    override fun invoke() {
        // The reload after success uses the separate orderId argument, not order.id.
        vm.pay(order.id) {
            PayResultHandler(
                vm,
                orderId
            )(it)
        }
    }

}
