/*
 * Wraps one created order, defaulting to a CreatedOrder with all default fields.
 */
package com.evmelix.app.api

data class CreateOrderWrapper(
    val order: CreatedOrder = CreatedOrder()
)
