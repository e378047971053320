/*
 * Shows a logout confirmation dialog while the caller's showLogout flag is true, and hides itself
 * by setting that same flag back to false.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.evmelix.app.EvmelixApp

@Composable
internal fun ConfirmLogoutDialog(
    showLogout: MutableState<Boolean>,
    app: EvmelixApp,
    nav: NavController,
    doLogout: (EvmelixApp, NavController) -> Unit
) {
    // Confirm, cancel and an outside dismiss all clear the flag, and only confirm then calls
    // doLogout with app and nav.
    if (showLogout.value) AlertDialog(onDismissRequest = { showLogout.value = false }, title = { Text("确认退出") }, text = { Text("退出后将返回登录页") }, confirmButton = {
        TextButton(onClick = {
            showLogout.value = false
            doLogout(app, nav)
        }) { Text("退出") }
    }, dismissButton = { TextButton(onClick = { showLogout.value = false }) { Text("取消") } })
}
