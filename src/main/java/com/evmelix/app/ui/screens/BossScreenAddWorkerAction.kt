package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

// 邮箱非空时添加员工并关闭添加弹窗
internal fun bossScreenAddWorkerAction(vm: BossViewModel, boxEmail: MutableState<String>, boxShowAdd: MutableState<Boolean>) { if (boxEmail.value.isNotBlank()) { vm.addWorker(boxEmail.value); boxShowAdd.value = false } }
