/*
 * Shows the code-request control: a seconds countdown while counting is positive, a sending label
 * while the code request is loading, otherwise a button that runs SendCodeAction.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText3

@Composable
internal fun CodeButtonContent(
    counting: MutableState<Int>,
    codeState: State<CodeState>,
    emailOk: Boolean,
    vm: AuthViewModel,
    localErr: MutableState<String>,
    email: MutableState<String>,
) {
    when {
        // Checked first, so the countdown wins even during loading; counting 42 shows "42s".
        counting.value > 0 -> Text("${counting.value}s", fontSize = 13.sp, color = HHText3)
        codeState.value is CodeState.Loading -> Text("发送中", color = HHText3, fontSize = 13.sp)
        else -> TextButton(
            onClick = { SendCodeAction(emailOk, vm, localErr, email, counting) },
        ) { Text("获取验证码") }
    }
}
