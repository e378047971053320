/*
 * Requests a register code for a valid email, then starts a 60-second countdown.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun SendCodeAction(
    emailOk: Boolean,
    vm: AuthViewModel,
    localErr: MutableState<String>,
    email: MutableState<String>,
    counting: MutableState<Int>,
) {
    if (!emailOk) {
        localErr.value = "请先填写正确的邮箱"
        return@SendCodeAction
    }
    localErr.value = ""
    vm.sendCode(email.value, "register")
    // Set after the request, so the button gives way to the countdown.
    counting.value = 60
}
