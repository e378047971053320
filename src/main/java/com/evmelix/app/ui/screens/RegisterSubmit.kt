/*
 * Validates registration input in a fixed order and calls the view model's register only when
 * every check passes. Each failed check writes one message to localErr and returns, so only the
 * first problem is shown.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

internal fun RegisterSubmit(
    emailOk: Boolean,
    vm: AuthViewModel,
    deviceId: String,
    localErr: MutableState<String>,
    agree: MutableState<Boolean>,
    adult: MutableState<Boolean>,
    name: MutableState<String>,
    password: MutableState<String>,
    confirm: MutableState<String>,
    email: MutableState<String>,
    code: MutableState<String>,
    invite: MutableState<String>,
) {
    // Cleared first so an earlier attempt's message does not linger after a passing submit.
    localErr.value = ""
    if (!agree.value) {
        localErr.value = "请先阅读并同意协议"
        return@RegisterSubmit
    }
    if (!adult.value) {
        localErr.value = "请确认已年满 18 周岁"
        return@RegisterSubmit
    }
    if (name.value.isBlank()) {
        localErr.value = "请输入昵称"
        return@RegisterSubmit
    }
    if (!emailOk) {
        localErr.value = "邮箱格式不对"
        return@RegisterSubmit
    }
    // Counts characters: a five-character password fails, a six-character one passes.
    if (password.value.length < 6) {
        localErr.value = "密码至少 6 位"
        return@RegisterSubmit
    }
    if (password.value != confirm.value) {
        localErr.value = "两次密码不一致"
        return@RegisterSubmit
    }
    // Role is fixed as "customer"; code and invite are passed as typed.
    vm.register(
        email.value,
        password.value,
        name.value,
        "customer",
        code.value,
        invite.value,
        deviceId,
    )
}
