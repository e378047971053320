/*
 * Acts as a text-change callback that copies each new coupon amount string straight into the
 * shared state, without validating it.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class BossScreenCouponAmountChange(
    private val couponAmount: MutableState<String>,
) : (String) -> Unit {
  
  override fun invoke(it: String) {
    couponAmount.value = it
  }
}
