/*
 * Acts as a text-change callback that copies each new coupon title string straight into the shared
 * state, unchanged.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal class BossScreenCouponTitleChange(
    private val couponTitle: MutableState<String>,
) : (String) -> Unit {
  
  override fun invoke(it: String) {
    couponTitle.value = it
  }
}
