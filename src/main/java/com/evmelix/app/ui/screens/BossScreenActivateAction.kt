/*
 * Sends the code held at click time, with the device id, to vm.activate.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

class BossScreenActivateAction(private val vm: BossViewModel, private val deviceId: String, private val code: MutableState<String>) : () -> Unit {
    override operator fun invoke() { vm.activate(code.value, deviceId) }
}
