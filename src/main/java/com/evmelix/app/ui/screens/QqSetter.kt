/*
 * Stores each edited string in vm.qq when used as a (String) -> Unit callback.
 */
package com.evmelix.app.ui.screens

internal class QqSetter(private val vm: BossViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        vm.qq.value = value
    }
}
