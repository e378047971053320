/*
 * Stores each edited string in vm.wx when used as a (String) -> Unit callback.
 */
package com.evmelix.app.ui.screens

internal class WxSetter(private val vm: BossViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        vm.wx.value = value
    }
}
