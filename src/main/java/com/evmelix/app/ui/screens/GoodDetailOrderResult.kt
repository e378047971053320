/*
 * Handles an order result by first clearing the submitting flag in every case. A non-null order id
 * navigates to that order's detail route and pops the goods detail entry; otherwise the message is
 * shown, or the default failure text when it is null.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class GoodDetailOrderResult(
    private val nav: NavController,
    private val submittingState: MutableState<Boolean>,
    private val goodId: String,
    private val errState: MutableState<String>,
) : (String?, String?) -> Unit {
    override fun invoke(orderId: String?, message: String?) {
        submittingState.value = false
        // Navigates to the order detail route.
        if (orderId != null) nav.navigate(
            "orderDetail/${orderId}",
            GoodDetailOrderNavigate(
                goodId = goodId,
            ),
        ) else errState.value = message ?: "下单失败"
    }
}
