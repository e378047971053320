/*
 * Stores each edited string in vm.shopDesc when used as a (String) -> Unit callback.
 */
package com.evmelix.app.ui.screens

internal class ShopDescSetter(private val vm: BossViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        vm.shopDesc.value = value
    }
}
