package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

// 邮箱非空时添加员工并关闭添加弹窗
internal fun bossScreenAddWorkerAction(vm: BossViewModel, emailState: MutableState<String>, showAddState: MutableState<Boolean>) { if (emailState.value.isNotBlank()) { vm.addWorker(emailState.value); showAddState.value = false } }
