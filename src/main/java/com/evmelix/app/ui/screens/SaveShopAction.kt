/*
 * Wraps vm.saveShop() as a no-argument callback, such as a button's onClick.
 */
package com.evmelix.app.ui.screens

internal class SaveShopAction(private val vm: BossViewModel) : () -> Unit {
    override fun invoke() {
        vm.saveShop()
    }
}
