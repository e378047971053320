/*
 * Collects registration details into screen-local state, checks them on the device, and hands them
 * to AuthViewModel either to request an email code or to create the account. The view model's
 * state and codeState flows are collected here and drive the button label, the hint line and, on
 * Success, a navigation to "main" that clears the back stack. A countdown held in counting
 * disables the resend link for 60 seconds after each send. AgreeRow draws the two checkbox rows,
 * and ProtocolDialog is shown while showProto is true; either title in the first row opens it.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.material3.TextButton
import androidx.compose.material3.Text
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
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.security.DeviceFingerprint
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHBrandHero
import com.evmelix.app.ui.components.HHBrandTop
import com.evmelix.app.ui.components.HHButtonBrush
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HHText3
import com.evmelix.app.ui.components.HintType
import kotlinx.coroutines.delay

// 注册页：顶部品牌渐变区 + 上叠的表单卡片（昵称 / 邮箱 / 验证码 / 密码 / 邀请码 / 协议勾选），
// 提交走 AuthViewModel，成功后进入 main。
@Composable
fun RegisterScreen(navController: NavController) {
    val ctx = LocalContext.current
    // The cast throws ClassCastException if the application object is not an EvmelixApp. Its
    // session is what the view model factory receives.
    val app = ctx.applicationContext as EvmelixApp
    val scrollState = rememberScrollState() // 整页纵向滚动
    // Read during composition and passed unchanged to register as the device identifier.
    val deviceId = DeviceFingerprint.get(ctx)
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner. The factory is
    // used only when no instance exists yet, so later recompositions share the same view model and
    // its flows.
    val vm: AuthViewModel = viewModel(factory = AuthViewModelFactory(app.session))
    val state by vm.state.collectAsState()
    val codeState by vm.codeState.collectAsState()

    // These fields use remember rather than rememberSaveable. Their contents survive recomposition
    // but are lost if the activity is recreated.
    var name by remember { mutableStateOf("") }
    var email by remember { mutableStateOf("") }
    var code by remember { mutableStateOf("") }
    var confirm by remember { mutableStateOf("") }
    var invite by remember { mutableStateOf("") }
    var password by remember { mutableStateOf("") }
    // 「我已阅读并同意《用户服务协议》《隐私政策》」/「我已年满18周岁」
    var agree by remember { mutableStateOf(false) }
    // Independent of agree. Submitting requires both flags to be true, each with its own message.
    var adult by remember { mutableStateOf(false) }
    // 本地校验提示
    var localErr by remember { mutableStateOf("") }
    var showProto by remember { mutableStateOf(false) }
    // Seconds left before another code can be requested; 0 means the resend link is active.
    var counting by remember { mutableStateOf(0) }

    // 验证码重发倒计时，每秒减一
    LaunchedEffect(counting) {
        // The effect is keyed on counting, so each decrement restarts it and forms a chain.
        // Setting 60 gives 59 after one second, and so on down to 0, where the check fails and the
        // chain stops. Leaving the composition cancels the pending delay.
        if (counting > 0) {
            delay(1000)
            counting--
        }
    }

    // 成功态 → 进入 main
    LaunchedEffect(state) {
        // Keyed on state, so it reruns on every state change but acts only on Success. popUpTo(0)
        // with inclusive removes every entry beneath, so Back cannot return to this form.
        if (state is AuthUiState.Success) {
            navController.navigate("main") { popUpTo(0) { inclusive = true } }
        }
    }

    // 邮箱格式前端校验
    val emailOk = Regex("^[^@]+@[^@]+\\.[^@]+$").matches(email.trim())

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(HHBackground)
            .verticalScroll(scrollState)
    ) {
        // 顶部 HHBrandHero 渐变带 + 白色柔光圆
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(260.dp)
                .background(HHBrandHero)
        ) {
            // A 130 dp box clipped with 65 dp corners is a full circle. The offset moves it 120 dp
            // right and 26 dp up, so part of it sits above the hero's top edge.
            Box(
                modifier = Modifier
                    .size(130.dp)
                    .offset(x = 120.dp, y = (-26).dp)
                    .clip(RoundedCornerShape(65.dp))
                    .background(Color.White.copy(alpha = 0.14f))
            )
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 56.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .size(66.dp)
                        .clip(RoundedCornerShape(20.dp))
                        .background(Color.White.copy(alpha = 0.2f)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("39", color = Color.White, fontSize = 30.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(Modifier.height(14.dp))
                Text("创建账号", color = Color.White, fontSize = 24.sp, fontWeight = FontWeight.Bold, letterSpacing = 1.5.sp)
                Spacer(Modifier.height(7.dp))
                Text(
                    "注册即可发布需求 / 接单赚钱",
                    color = Color.White.copy(alpha = 0.85f),
                    fontSize = 12.5.sp,
                    letterSpacing = 1.5.sp
                )
            }
        }

        // 主体向上叠卡：负 offset 压到 hero 上
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .offset(y = (-36).dp)
                .padding(horizontal = 18.dp)
        ) {
            // The enclosing column's -36 dp offset lifts this card over the bottom of the 260 dp
            // hero. Offset moves only the drawing, so the layout still reserves the card's
            // original position.
            HHCard(modifier = Modifier.fillMaxWidth(), padding = 24.dp) {
                // 昵称
                HHInput(value = name, onValueChange = { name = it }, placeholder = "昵称")
                Spacer(Modifier.height(12.dp))
                // 邮箱
                HHInput(value = email, onValueChange = { email = it }, placeholder = "邮箱")
                Spacer(Modifier.height(12.dp))
                // 邮箱验证码 / 发送按钮
                HHInput(
                    value = code,
                    onValueChange = { code = it },
                    placeholder = "邮箱验证码（选填·未收到可不填）",
                    trailing = {
                        val canResend = counting == 0 && codeState !is CodeState.Loading
                        Text(
                            text = when {
                                // Loading is checked first, so its label wins. Once the request
                                // settles, the seconds label shows until counting hits 0; after
                                // that, Sent and the default branch give the same resend text.
                                codeState is CodeState.Loading -> "发送中…"
                                counting > 0 -> "${counting}s"
                                codeState is CodeState.Sent -> "重新发送"
                                else -> "重新发送"
                            },
                            color = if (canResend) HHBrandTop else HHText3,
                            fontSize = 12.sp,
                            fontWeight = FontWeight.SemiBold,
                            modifier = Modifier.clickable(enabled = canResend) {
                                // An invalid address only sets the local error. Nothing is sent
                                // and the countdown is not started, so the link stays tappable.
                                if (!emailOk) {
                                    localErr = "邮箱格式不正确"
                                } else {
                                    localErr = ""
                                    vm.sendCode(email, "register")
                                    // The countdown starts as soon as the request is issued,
                                    // whatever its result. The link stays disabled until counting
                                    // returns to 0.
                                    counting = 60
                                }
                            }
                        )
                    }
                )
                Spacer(Modifier.height(12.dp))
                // 设置密码 / 确认密码
                HHInput(value = password, onValueChange = { password = it }, placeholder = "设置密码", isPassword = true)
                Spacer(Modifier.height(12.dp))
                HHInput(value = confirm, onValueChange = { confirm = it }, placeholder = "确认密码", isPassword = true)
                Spacer(Modifier.height(12.dp))
                // 邀请码（选填）
                HHInput(value = invite, onValueChange = { invite = it }, placeholder = "邀请码（选填，可享专属福利）")
                Spacer(Modifier.height(14.dp))
                // 协议区（各自独立勾选）
                AgreeRow(
                    checked = agree,
                    onToggle = { agree = !agree },
                    content = {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text("我已阅读并同意", color = HHText2, fontSize = 11.sp)
                            Text("《用户服务协议》", color = HHBrandTop, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.clickable { showProto = true })
                            Text("《隐私政策》", color = HHBrandTop, fontSize = 11.sp, fontWeight = FontWeight.SemiBold,
                                modifier = Modifier.clickable { showProto = true })
                        }
                    }
                )
                Spacer(Modifier.height(10.dp))
                AgreeRow(
                    checked = adult,
                    onToggle = { adult = !adult },
                    content = { Text("我已年满18周岁", color = HHText2, fontSize = 11.sp) }
                )
                // Server states take precedence, so Maintenance and Error hide every other hint.
                // Otherwise takeIf yields null whenever localErr is non-blank, which routes to the
                // else branch and shows the local error. With localErr blank and codeState neither
                // Error nor Sent, no hint appears.
                Spacer(Modifier.height(12.dp))
                // 状态提示：维护期 / 错误 / 验证码发送结果 / 本地校验
                when (state) {
                    is AuthUiState.Maintenance -> HHHint(text = (state as AuthUiState.Maintenance).msg, type = HintType.Info)
                    is AuthUiState.Error -> HHHint(text = (state as AuthUiState.Error).msg, type = HintType.Error)
                    else -> {
                        // A local validation error, set by the last tap, outranks the code hints.
                        when (val cs = codeState.takeIf { localErr.isBlank() }) {
                            is CodeState.Error -> HHHint(text = cs.msg, type = HintType.Error)
                            is CodeState.Sent -> HHHint(text = cs.msg, type = HintType.Info)
                            else -> if (localErr.isNotBlank()) HHHint(text = localErr, type = HintType.Error)
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
                // 注册按钮：本地校验通过后提交
                HHGradientButton(
                    text = if (state is AuthUiState.Loading) "注册中…" else "注 册",
                    onClick = {
                        localErr = when {
                            // Checks run in order and only the first failure is reported. A bad
                            // email with both boxes unticked shows only the email message.
                            // Nickname, code and invite are not checked here. While state is
                            // Loading the button gets enabled = false and a busy label, so another
                            // register call is not issued from it until the view model leaves
                            // Loading.
                            !emailOk -> "邮箱格式不正确"
                            password != confirm -> "两次输入的密码不一致"
                            !agree -> "请先阅读并同意用户服务协议与隐私政策"
                            !adult -> "请确认已年满18周岁"
                            else -> ""
                        }
                        if (localErr.isEmpty()) {
                            // Only reached when localErr is empty; the app registers customers
                            // only.
                            vm.register(
                                nickname = name,
                                email = email,
                                code = code,
                                password = password,
                                invite = invite,
                                deviceId = deviceId,
                                role = "customer"
                            )
                        }
                    },
                    enabled = state !is AuthUiState.Loading
                )
                Spacer(Modifier.height(14.dp))
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                    // 「已有账号？登录」→ 登录路由 "login"
                    TextButton(onClick = { navController.navigate("login") }) {
                        // navigate pushes "login" on top of this screen without popping it, so
                        // Back from login returns to register.
                        Text("已有账号？登录", color = HHBrandTop, fontSize = 15.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
            Spacer(Modifier.height(20.dp))
            // 底部安全提示
            Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Center) {
                HHIcon(kind = HHIconKind.Shield, tint = HHGradientEnd, size = 14.dp)
                Spacer(Modifier.width(6.dp))
                // Static text; it is not tied to either checkbox or to submission.
                Text("注册即代表同意平台担保交易规则", color = HHText3, fontSize = 12.sp)
            }
        }
    }

    // 协议弹窗
    if (showProto) {
        // Both the close button and outside or Back dismissal route through onDismiss, which sets
        // showProto back to false and removes the dialog.
        ProtocolDialog(onDismiss = { showProto = false })
    }
}

// 协议行：勾选框 + 文案内容槽位
@Composable
private fun AgreeRow(checked: Boolean, onToggle: () -> Unit, content: @Composable () -> Unit) {
    // The whole row is clickable, so tapping the agreement text toggles the box too, not just the
    // square; a title with its own click (the protocol titles) opens that instead.
    Row(
        modifier = Modifier.fillMaxWidth().clickable { onToggle() },
        verticalAlignment = Alignment.Top
    ) {
        // When checked, the box is filled with the button brush and has no border. When unchecked,
        // it is transparent with a 1.5 dp border. The 3 dp padding leaves 19 − 2×3 = 13 dp inside,
        // matching the check icon's 13 dp size.
        Box(
            modifier = Modifier
                .size(19.dp)
                .clip(RoundedCornerShape(6.dp))
                .background(if (checked) HHButtonBrush else SolidColor(Color.Transparent))
                .then(if (!checked) Modifier.border(1.5.dp, HHBorder, RoundedCornerShape(6.dp)) else Modifier)
                .padding(3.dp),
            contentAlignment = Alignment.Center
        ) {
            if (checked) HHIcon(kind = HHIconKind.Check, tint = Color.White, size = 13.dp)
        }
        Spacer(Modifier.width(9.dp))
        // The content follows a 9 dp gap. Alignment.Top keeps the box level with the first line if
        // the text wraps.
        content()
    }
}

// 协议弹窗（纯展示文本）
@Composable
private fun ProtocolDialog(onDismiss: () -> Unit) {
    // The body text is fixed and takes no parameters, so both protocol titles open this same
    // dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onDismiss) { Text("关闭", color = HHBrandTop, fontWeight = FontWeight.SemiBold) }
        },
        title = { Text("用户服务协议 / 隐私政策", fontWeight = FontWeight.Bold) },
        text = { Text("我们不会出售或公开你的姓名、邮箱等个人信息。") },
        shape = RoundedCornerShape(18.dp),
        containerColor = HHSurface
    )
}
