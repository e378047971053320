/*
 * Builds a coupon from the title and amount states when invoked, and reports an amount that will
 * not parse through the view model's error state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.MutableState

internal class BossScreenCreateCoupon(
    private val itemScope: LazyItemScope,
    private val couponAmount: MutableState<String>,
    private val vm: BossViewModel,
    private val couponTitle: MutableState<String>,
) : () -> Unit {
  
  override fun invoke() {
    createCoupon()
  }

  fun createCoupon() {
    val amt = couponAmount.value.toDoubleOrNull()
    if (amt != null) vm.createCoupon(couponTitle.value, amt)
    else vm.error.value = "面额有误"
  }
}
