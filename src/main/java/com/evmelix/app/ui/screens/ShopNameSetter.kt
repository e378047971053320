/*
 * Stores each edited string in vm.shopName when used as an onValueChange callback.
 */
package com.evmelix.app.ui.screens

internal class ShopNameSetter(private val vm: BossViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        vm.shopName.value = value
    }
}
