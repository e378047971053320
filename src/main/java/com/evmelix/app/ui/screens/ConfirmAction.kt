package com.evmelix.app.ui.screens

import com.evmelix.app.api.Order

class ConfirmAction(
    private val vm: OrderViewModel,
    private val o: Order,
    private val orderId: String
) : () -> Unit {

    override fun invoke() {
        // Confirms by the order object's id but reloads the detail by orderId.
        vm.confirm(o.id) {
            ConfirmResultHandler(
                vm,
                orderId
            )(it)
        }
    }

}
