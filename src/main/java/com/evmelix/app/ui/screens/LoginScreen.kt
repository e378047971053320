/*
 * Renders the sign-in screen and forwards its input to AuthViewModel, which owns the request
 * state. Form fields, a resend countdown and a local validation message live in remembered Compose
 * state. The login state and verification-code state are observed from the view model as
 * StateFlows. Buttons validate locally before calling sendCode or login. A Success login state
 * triggers navigation to the main route, and the reset dialog reuses sendCode with a different
 * purpose string.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.ui.components.*
import kotlinx.coroutines.delay
import java.util.regex.Pattern

@Composable
fun LoginScreen(navController: NavController) {
    // Throws ClassCastException unless the Application is EvmelixApp, which supplies the session
    // for the view model factory.
    val app = LocalContext.current.applicationContext as EvmelixApp
    // viewModel returns the instance held by the current ViewModelStoreOwner, so the factory and
    // session are used only the first time; later recompositions get the same view model.
    val vm: AuthViewModel = viewModel(factory = AuthViewModelFactory(app.session))
    // Both flows are collected as Compose state, so every emission recomposes the screen and
    // re-evaluates the hint and button branches below.
    val state by vm.state.collectAsState()
    val codeState by vm.codeState.collectAsState()

    var email by remember { mutableStateOf("") }
    var pass by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var invite by remember { mutableStateOf("") }
    // Seconds left before another code may be requested; 0 means the send button is shown instead
    // of the countdown.
    var counting by remember { mutableStateOf(0) }
    var errMsg by remember { mutableStateOf("") }
    var reset by remember { mutableStateOf(false) }
    val scroll = rememberScrollState()

    val emailOk = Pattern.compile("^[^@]+@[^@]+\\.[^@]+$")
        .matcher(email.trim()).matches()

    // Keyed on counting, so each decrement restarts the effect: setting 60 gives sixty one-second
    // steps down to 0, where the effect runs once more and stops. Leaving the composition cancels
    // the pending delay.
    LaunchedEffect(counting) {
        if (counting > 0) { delay(1000); counting -= 1 }
    }
    // Popping up to and including the login route removes this screen from the back stack, so
    // pressing back from main does not return here. Because the effect is keyed on state,
    // navigation fires once per transition into Success.
    LaunchedEffect(state) {
        if (state is AuthUiState.Success) {
            navController.navigate("main") { popUpTo("login") { inclusive = true } }
        }
    }

    Column(Modifier.fillMaxSize().background(HHBackground).verticalScroll(scroll)) {
        // Decorative header
        Box(Modifier.fillMaxWidth().height(300.dp).background(HHBrandHero)) {
            Box(Modifier.size(150.dp).offset(130.dp, (-30).dp).clip(RoundedCornerShape(75.dp))
                .background(Color.White.copy(alpha = 0.14f)))
            Box(Modifier.size(110.dp).offset((-30).dp, 90.dp).clip(RoundedCornerShape(55.dp))
                .background(Color.White.copy(alpha = 0.1f)))

            Column(
                Modifier.fillMaxWidth().padding(top = 66.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    Modifier.size(72.dp).clip(RoundedCornerShape(22.dp))
                        .background(Color.White.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("39", color = Color.White, fontSize = 34.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(14.dp))
                Text("三九俱乐部", color = Color.White, fontSize = 26.sp,
                    fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp)
                Spacer(Modifier.height(6.dp))
                Text("游戏代练 · 陪玩 · 担保交易", color = Color.White.copy(alpha = 0.85f),
                    fontSize = 13.sp, letterSpacing = 2.sp)
            }
        }

        // The negative offset pulls the card up over the bottom 40dp of the header; offset only
        // moves drawing and placement, not the measured size.
        Column(
            Modifier.fillMaxWidth().offset(y = (-40).dp).padding(horizontal = 18.dp)
        ) {
            // Card
            HHCard(Modifier.fillMaxWidth(), 24.dp) {
                Text("欢迎回来", color = HHText, fontSize = 21.sp, fontWeight = FontWeight.Bold)
                Text("登录后继续您的代练之旅", color = HHText3, fontSize = 13.sp)
                Spacer(Modifier.height(20.dp))
                HHInput(email, { email = it }, "邮箱")
                Spacer(Modifier.height(12.dp))
                HHInput(pass, { pass = it }, "密码", isPassword = true)
                Spacer(Modifier.height(12.dp))
                HHInput(
                    code, { code = it }, "邮箱验证码",
                    trailing = {
                        when {
                            // The countdown outranks the loading label, so once counting is set
                            // the send button stays hidden for the full 60 seconds whatever the
                            // send result. The button clears errMsg, checks the email, then sends
                            // with purpose "login" and starts the countdown.
                            counting > 0 ->
                                Text("${counting}s", color = HHText3, fontSize = 13.sp)
                            codeState is CodeState.Loading ->
                                Text("发送中", color = HHText3, fontSize = 13.sp)
                            else ->
                                TextButton(onClick = {
                                    errMsg = ""
                                    if (!emailOk) { errMsg = "请先填写正确的邮箱"; return@TextButton }
                                    vm.sendCode(email, "login"); counting = 60
                                }) { Text("获取验证码", color = HHGradientEnd, fontSize = 13.sp) }
                        }
                    }
                )
                Spacer(Modifier.height(12.dp))
                HHInput(invite, { invite = it }, "邀请码（选填，可享专属福利）")
                Spacer(Modifier.height(14.dp))

                // Hints
                when {
                    // Only the first matching branch shows, in this order: maintenance, login
                    // error, code error, code sent, then the local errMsg. A local validation
                    // message is therefore visible only when none of the view-model states apply.
                    state is AuthUiState.Maintenance ->
                        HHHint((state as AuthUiState.Maintenance).msg, HintType.Info)
                    state is AuthUiState.Error ->
                        HHHint((state as AuthUiState.Error).msg, HintType.Error)
                    codeState is CodeState.Error -> HHHint((codeState as CodeState.Error).msg, HintType.Error)
                    codeState is CodeState.Sent -> HHHint((codeState as CodeState.Sent).msg, HintType.Info)
                    errMsg.isNotBlank() -> HHHint(errMsg, HintType.Error)
                }

                Spacer(Modifier.height(10.dp))
                // While state is Loading the button is disabled and relabelled, which blocks a
                // second login call until the view model leaves Loading.
                HHGradientButton(
                    text = if (state is AuthUiState.Loading) "登录中…" else "登 录",
                    onClick = {
                        errMsg = ""
                        if (email.isBlank() && pass.isBlank() && code.isBlank() && invite.isBlank()) {
                            // All four fields blank is rejected. The email is checked only when
                            // non-blank, so an invite code alone, or a password and code without
                            // an email, reaches vm.login with the untrimmed values.
                            errMsg = "请输入邮箱 / 密码，或填写邀请码"; return@HHGradientButton
                        }
                        if (email.isNotBlank() && !emailOk) { errMsg = "邮箱格式不对"; return@HHGradientButton }
                        vm.login(email, pass, code, invite)
                    },
                    enabled = state !is AuthUiState.Loading
                )
                Spacer(Modifier.height(12.dp))
                Row(
                    Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton({ navController.navigate("register") }) {
                        Text("立即注册", color = HHGradientEnd, fontSize = 13.sp, fontWeight = FontWeight.SemiBold)
                    }
                    // Only opens the dialog; its own remembered email starts empty each time it is
                    // shown, because leaving composition drops that state.
                    TextButton({ reset = true }) { Text("忘记密码？", color = HHText2, fontSize = 13.sp) }
                }
            }

            Spacer(Modifier.height(22.dp))
            Row(
                Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                HHIcon(HHIconKind.Shield, tint = HHGradientEnd, size = 14.dp)
                Spacer(Modifier.width(6.dp))
                Text("全程资金担保 · 官方客服护航", color = HHText3, fontSize = 12.sp)
            }
        }
    }

    // onSend requests a code with purpose "reset" and closes the dialog at once; the outcome
    // surfaces through codeState in the hint area above.
    if (reset) {
        ResetDialog(
            onDismiss = { reset = false },
            onSend = { resetEmail -> vm.sendCode(resetEmail, "reset"); reset = false }
        )
    }
}

/**
 * Collects one email and hands it back trimmed; the caller decides what to send and when to close.
 */
@Composable
private fun ResetDialog(onDismiss: () -> Unit, onSend: (String) -> Unit) {
    var email by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({
                // Uses the same pattern as the screen's emailOk. An invalid address triggers no
                // call and no message, so the dialog simply stays open.
                val valid = Pattern
                    .compile("^[^@]+@[^@]+\\.[^@]+$").matcher(email.trim()).matches()
                if (valid) onSend(email.trim())
            }) { Text("发送重置链接", color = HHGradientEnd) }
        },
        dismissButton = { TextButton(onDismiss) { Text("取消", color = HHText2) } },
        title = { Text("重置密码") },
        text = {
            Column {
                Text("输入注册邮箱，我们将发送密码重置链接。", color = HHText2, fontSize = 13.sp)
                Spacer(Modifier.height(12.dp))
                HHInput(email, { email = it }, "邮箱")
            }
        },
        shape = RoundedCornerShape(18.dp),
        containerColor = HHSurface
    )
}
