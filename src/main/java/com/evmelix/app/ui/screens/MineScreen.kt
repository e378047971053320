/*
 * Builds three Compose screens: the "mine" tab, a profile editor and a settings page. MineContent
 * shows the view model's user, falling back to the session user until the view model has one, and
 * either navigates to string routes or opens local dialogs. The boss activation dialog is
 * stateless: MineContent holds its code, error and busy flag, and vm.activateBoss reports back
 * through a callback. ProfileEditScreen loads the user, copies it into form fields and saves
 * through vm.update before popping back. SettingsScreen checks for updates in a composition-scoped
 * coroutine, shows an update dialog while updateInfo is non-null, and logs out by clearing the
 * session before navigating to login.
 */
package com.evmelix.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.compose.runtime.collectAsState
import com.evmelix.app.BuildConfig
import com.evmelix.app.EvmelixApp
import com.evmelix.app.api.ApiClient
import com.evmelix.app.api.AppVersion
import com.evmelix.app.security.DeviceFingerprint
import com.evmelix.app.ui.components.HHAvatar
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHDanger
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHListItem
import com.evmelix.app.ui.components.HHPageBar
import com.evmelix.app.ui.components.HHSegmented
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HintType
import app.result.ApiCallWrapper
import app.result.SuccessResult
import androidx.navigation.NavController
import kotlinx.coroutines.launch

/**
 * Both a tap outside and the button call onDismiss, so the caller closes the dialog by clearing
 * its own flag.
 */
@Composable
private fun EscrowDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了", color = HHText) } },
        title = { Text("担保交易说明", color = HHText, fontWeight = FontWeight.Bold) },
        text = { Text("交易前双方将资金、护航包托管到平台。\n流程：发布需求 → 护航抢单 → 预付护航包 → 交付 → 客户确认 → 平台放款抽成 10% → 满 3 单结算", color = HHText2, fontSize = 13.sp) },
        shape = RoundedCornerShape(18.dp),
        containerColor = HHSurface
    )
}

/**
 * MineContent and SettingsScreen both use this dialog; its version text is a fixed string and is
 * not read from BuildConfig.
 */
@Composable
private fun AboutDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("关闭", color = HHText) } },
        title = { Text("关于花航", color = HHText, fontWeight = FontWeight.Bold) },
        text = { Text("花航 v1.1.2\n\n微信风格护航平台") },
        shape = RoundedCornerShape(18.dp),
        containerColor = HHSurface
    )
}

/**
 * Only SettingsScreen opens this dialog. The agreement text is a single literal, with each
 * numbered clause separated by a line break.
 */
@Composable
private fun TermsDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = { TextButton(onClick = onDismiss) { Text("知道了", color = HHText) } },
        title = { Text("用户服务协议", color = HHText, fontWeight = FontWeight.Bold) },
        text = {
            Text("1. 双方在自主达成交易目的后，依靠本平台信用及身份真实性姓名、身份证实名认证的基础，实现担保交易。\n2. 本人已明确告知甲方在双方达成交易目的并支付定金前，第一时间到本平台上咨询达人，帮甲方仔细且详细的排查鉴定，以有效确定实际病因并确定最为适宜的交易方式。\n3. 交易双方可在自主选择的基础上，全权且完全地决定并委托指定的该定金托管机构或担保交易平台系统对所托管的双方涉及交易标的进行担保交易服务，在双方完成定金返回或者交易标的交付等交易后，让该托管机构或担保交易平台系统进行交易标的支付或者对交易价款的返回。\n4. 本站可以采取包括技术、人员、机构管理在内的各种措施维护本站的正常运行，但鉴于网络安全和稳定技术的局限性，本站的正常运行的维护不在任何原因下做出任何承诺，双方在达成交易目的后，同意且委托本站辅助提供数据信息、协助及指导交易。\n5. 双方订立本协议，意味着双方保证此次交易所提供和发布的信息为真实、合法，双方同意不在本交易平台中发布不合法交易信息，不进行任何违法犯罪活动、欺诈活动或者不正当竞争，不造谣滋事或做损害他人权益之事，不通过本交易平台进行任何二次托管或买卖等行为，若有，以上任一行为，均视为一般民事行为，由此产生的一切法律责任由双方自行承担，本站不承担任何责任。") },
        shape = RoundedCornerShape(18.dp),
        containerColor = HHSurface
    )
}

// 我的：用户卡（头像+用户名+uid+角色）+ 功能入口分组 + 我要开店
@Composable
fun MineContent(modifier: Modifier = Modifier, nav: NavController, vm: MineViewModel) {
    // The application class must be EvmelixApp, otherwise this cast throws when the screen is
    // composed.
    val app = LocalContext.current.applicationContext as EvmelixApp
    // 老板激活用设备指纹
    val deviceId = DeviceFingerprint.get(LocalContext.current)
    // collectAsState recomposes the screen whenever the view model publishes a new user or error.
    val user by vm.user.collectAsState()
    val error by vm.error.collectAsState()
    var showEscrow by remember { mutableStateOf(false) }
    var showAbout by remember { mutableStateOf(false) }
    // 我要开店 / 已开通老板功能 按角色区分
    // 非老板须输入卡密激活；卡密与设备指纹交给 vm 校验
    var showOpenShop by remember { mutableStateOf(false) }
    // The typed code, its error and the busy flag live here so they persist across recompositions
    // while OpenShopDialog only renders them.
    var shopCode by remember { mutableStateOf("") }
    var shopErr by remember { mutableStateOf("") }
    var shopActivating by remember { mutableStateOf(false) }
    // The role comes from the loaded user, then the session user, then an empty string. The empty
    // case makes isBoss false, so a user who is not yet loaded sees the activation form.
    val role = user?.role ?: app.session.user?.role ?: ""
    // Only the exact lowercase string "boss" counts; any other value, including an unknown one, is
    // treated as a non-boss.
    val isBoss = role == "boss"
    // The Unit key runs the load once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.load() }

    Column(modifier.fillMaxSize().background(HHBackground).verticalScroll(rememberScrollState()).padding(16.dp)) {
        // The hint's close action only clears the error, while its retry action calls vm.load
        // again.
        if (error.isNotBlank()) HHHint(error, HintType.Error, { vm.clearError() }, "重试", { vm.load() })
        // 用户卡：头像+用户名+uid+角色
        val shownUser = user ?: app.session.user
        HHCard(Modifier.fillMaxWidth()) {
            Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.fillMaxWidth()) {
                // The fixed fallback name is used only when neither the view model nor the session
                // has a user.
                HHAvatar(name = shownUser?.nickname ?: "三", size = 52.dp)
                Spacer(Modifier.width(12.dp))
                Column(modifier = Modifier) {
                    Text(shownUser?.nickname ?: "未登录", color = HHText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(4.dp))
                    // With no user, this reads "UID：- · " followed by an empty role, because
                    // roleText returns an empty string for an empty role.
                    Text("UID：${shownUser?.uid ?: "-"} · ${roleText(shownUser?.role ?: "")}", color = HHText2, fontSize = 12.sp)
                }
            }
        }
        Spacer(Modifier.height(16.dp))
        // 功能入口分组
        HHCard(Modifier.fillMaxWidth()) {
            // Both roles open the same dialog. The subtitle here and the dialog's content switch
            // on isBoss.
            HHListItem(title = "我要开店", subtitle = if (isBoss) "老板功能已开通" else "输入激活码开通老板功能",
                leadingContent = { HHIcon(HHIconKind.Store, tint = HHGradientEnd) },
                { Text("›", color = HHText2) },
                onClick = { showOpenShop = true })
            // This 1dp strip acts as a divider line between the entry above and the order grid.
            Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
            // SpaceEvenly spreads the four tiles evenly across the card's width, whatever their
            // label lengths.
            Row(Modifier.fillMaxWidth().padding(top = 12.dp, bottom = 6.dp), horizontalArrangement = Arrangement.SpaceEvenly) {
                // Every tile opens the same "myOrders" route, as the four MineContent*OrdersAction classes do.
                OrderGridItem("待支付", HHIconKind.Receipt) { nav.navigate("myOrders") {} }
                OrderGridItem("进行中", HHIconKind.Cart) { nav.navigate("myOrders") {} }
                OrderGridItem("已完成", HHIconKind.Check) { nav.navigate("myOrders") {} }
                OrderGridItem("全部", HHIconKind.Clipboard) { nav.navigate("myOrders") {} }
            }
        }
        Spacer(Modifier.height(16.dp))
        HHCard(Modifier.fillMaxWidth()) {
            Column(Modifier) {
                HHListItem(title = "我的钱包", subtitle = "余额 / 押金 / 资金流水",
                    leadingContent = { HHIcon(HHIconKind.Credit, tint = HHGradientEnd) },
                    { Text("›", color = HHText2) },
                    onClick = { nav.navigate("wallet") {} })
                Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
                HHListItem(title = "好友 / 私聊", subtitle = "添加好友、发起私聊",
                    leadingContent = { HHIcon(HHIconKind.People, tint = HHGradientEnd) },
                    { Text("›", color = HHText2) },
                    onClick = { nav.navigate("friends") {} })
                Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
                HHListItem(title = "消息 / 客服", subtitle = "系统消息与在线客服",
                    leadingContent = { HHIcon(HHIconKind.Chat, tint = HHGradientEnd) },
                    { Text("›", color = HHText2) },
                    onClick = { nav.navigate("messages") {} })
                Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
                HHListItem(title = "编辑资料", subtitle = "昵称 / 头像 / 性别 / 在线状态",
                    leadingContent = { HHIcon(HHIconKind.Vip, tint = HHGradientEnd) },
                    { Text("›", color = HHText2) },
                    onClick = { nav.navigate("profileEdit") {} })
            }
        }
        Spacer(Modifier.height(16.dp))
        HHCard(Modifier.fillMaxWidth()) {
            Column(Modifier) {
                HHListItem(title = "担保交易说明", subtitle = "资金托管 · 跑单包赔",
                    leadingContent = { HHIcon(HHIconKind.Shield, tint = HHGradientEnd) },
                    { Text("›", color = HHText2) },
                    onClick = { showEscrow = true })
            }
        }
        Spacer(Modifier.height(16.dp))
        HHCard(Modifier.fillMaxWidth()) {
            HHListItem(title = "设置", subtitle = "退出登录 · 服务条款 · 版本信息",
                leadingContent = { HHIcon(HHIconKind.Cog, tint = HHGradientEnd) },
                { Text("›", color = HHText2) },
                onClick = { nav.navigate("settings") {} })
        }
        Spacer(Modifier.height(20.dp))
    }
    // These dialogs are declared after the Column, so they draw over the scrolling content while
    // their flags are true.
    if (showEscrow) { EscrowDialog { showEscrow = false } }
    if (showAbout) { AboutDialog { showAbout = false } }
    // Dismissing resets both the code and the error, so reopening the dialog starts with an empty
    // form.
    if (showOpenShop) {
        OpenShopDialog(
            isBoss = isBoss, code = shopCode, onCodeChange = { shopCode = it; shopErr = "" },
            activating = shopActivating, err = shopErr,
            onDismiss = { showOpenShop = false; shopErr = ""; shopCode = "" },
            onConfirm = {
                // 客户端先校验非空，再交给 vm 激活
                val code = shopCode.trim()
                if (code.isEmpty()) { shopErr = "请输入激活码（卡密）"; return@OpenShopDialog }
                shopActivating = true; shopErr = ""
                vm.activateBoss(code, deviceId) { err ->
                    shopActivating = false
                    // Success clears the typed code but leaves showOpenShop true. The dialog
                    // switches to the boss text only once the role reads "boss". A non-null err is
                    // shown under the input. For example, entering "  " trims to empty, sets the
                    // local error and never calls the view model.
                    if (err == null) { shopCode = "" } else { shopErr = err }
                }
            }
        )
    }
}

// 老板功能开通对话框：非老板须输入卡密激活
@Composable
private fun OpenShopDialog(
    isBoss: Boolean,
    code: String,
    onCodeChange: (String) -> Unit,
    activating: Boolean,
    err: String,
    onDismiss: () -> Unit,
    onConfirm: () -> Unit
) {
    // While activating is true the confirm button is disabled, so a second tap cannot start
    // another activation.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            if (isBoss) TextButton(onClick = onDismiss) { Text("知道了", color = HHText) }
            else TextButton(onClick = onConfirm, enabled = !activating) { Text(if (activating) "开通中…" else "确认", color = HHText, fontSize = 15.sp, fontWeight = FontWeight.Bold) }
        },
        title = { Text(if (isBoss) "老板功能已开通" else "我要开店", color = HHText, fontWeight = FontWeight.Bold) },
        text = {
            if (isBoss) {
                Text("您已开通老板功能，可发布护航需求、管理店铺与护航。", color = HHText2, fontSize = 14.sp, lineHeight = 22.sp)
            } else {
                Column {
                    Text("输入老板激活码（卡密）即可开通老板功能：发布需求、坐等护航抢单。", color = HHText2, fontSize = 14.sp, lineHeight = 22.sp)
                    Spacer(Modifier.height(12.dp))
                    HHInput(value = code, onValueChange = onCodeChange, placeholder = "激活码 / 卡密")
                    // onCodeChange also clears the error in the caller, so this message disappears
                    // as soon as the user edits the code.
                    if (err.isNotBlank()) {
                        Spacer(Modifier.height(8.dp))
                        Text(err, color = HHDanger, fontSize = 13.sp)
                    }
                }
            }
        },
        shape = RoundedCornerShape(20.dp),
        containerColor = HHSurface
    )
}

@Composable
private fun OrderGridItem(label: String, kind: HHIconKind, onClick: () -> Unit) {
    // clickable comes before padding in the chain, so the 4dp side padding is part of the tap
    // area.
    Column(horizontalAlignment = Alignment.CenterHorizontally, modifier = Modifier.clickable { onClick() }.padding(horizontal = 4.dp)) {
        HHIcon(kind, tint = HHGradientEnd, size = 23.dp)
        Spacer(Modifier.height(4.dp))
        Text(label, color = HHText2, fontSize = 11.sp)
    }
}

/**
 * Known roles map to display labels. Any other value is returned unchanged, for example "admin"
 * stays "admin", and an empty role yields an empty label.
 */
fun roleText(role: String): String = when (role) { "customer" -> "顾客"; "boss" -> "老板"; "worker" -> "护航"; "platform" -> "平台管理员"; else -> role }

// 编辑资料：昵称、性别、在线状态
@Composable
fun ProfileEditScreen(nav: NavController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    // The factory hands the view model the app session. The instance is scoped to the current
    // ViewModelStoreOwner, which in a navigation graph is the back stack entry.
    val vm: MineViewModel = viewModel(factory = MineViewModelFactory(app.session))
    val user by vm.user.collectAsState()
    // These initial values apply only if user is already loaded. Otherwise the fields start empty,
    // with gender "unknown" and online false.
    var nickname by remember { mutableStateOf(user?.nickname ?: "") }
    var gender by remember { mutableStateOf(user?.gender ?: "unknown") }
    // Online is true only when the field equals 1. Any other number, or a missing user, means
    // offline.
    var online by remember { mutableStateOf(user?.online == 1) }
    var saving by remember { mutableStateOf(false) }
    var err by remember { mutableStateOf("") }
    LaunchedEffect(Unit) { vm.load() }
    // user 加载后同步进表单
    LaunchedEffect(user) {
        user?.let { nickname = it.nickname; gender = it.gender; online = it.online == 1 }
    }
    Scaffold(
        topBar = { HHPageBar("编辑资料", onBack = { nav.popBackStack() }) },
        containerColor = HHBackground
    ) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).background(HHBackground).verticalScroll(rememberScrollState()).padding(16.dp)) {
            HHInput(value = nickname, onValueChange = { nickname = it }, placeholder = "昵称")
            Spacer(Modifier.height(16.dp))
            Text("性别", color = HHText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(8.dp))
            val opts = listOf("male", "female", "unknown")
            val labels = listOf("男", "女", "保密")
            // A gender outside the three options gives -1 from indexOf and is shown as index 2.
            // For example, "other" displays as the third label until the user picks one.
            val idx = opts.indexOf(gender).let { if (it < 0) 2 else it }
            HHSegmented(labels, idx, { gender = opts[it] })
            Spacer(Modifier.height(16.dp))
            HHCard(Modifier.fillMaxWidth()) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text("在线", color = HHText2, fontSize = 14.sp)
                    Spacer(Modifier.width(8.dp))
                    // Index 0 is "online", so online is set to true only when the first segment is
                    // chosen.
                    HHSegmented(listOf("在线", "离线"), if (online) 0 else 1, { online = (it == 0) })
                }
            }
            Spacer(Modifier.height(16.dp))
            if (err.isNotBlank()) HHHint(err, HintType.Error)
            Spacer(Modifier.height(8.dp))
            // A blank nickname is sent as null. The callback gets null on success, which clears
            // err and pops back; otherwise it gets the message to show. saving disables the button
            // in between.
            HHGradientButton(text = if (saving) "保存中…" else "保存", onClick = {
                saving = true
                vm.update(nickname.ifBlank { null }, gender, online) {
                    saving = false
                    err = it ?: ""
                    if (it == null) nav.popBackStack()
                }
            }, enabled = !saving)
        }
    }
}

// 设置：检查更新 / 服务条款 / 关于 / 退出登录
@Composable
fun SettingsScreen(nav: NavController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    val context = LocalContext.current
    var checking by remember { mutableStateOf(false) }
    var upToDate by remember { mutableStateOf(false) }
    // The MutableState object is kept so it can be passed to SettingsUpdateAction, while the
    // updateInfo delegate reads and writes the same state.
    val updateInfoState = remember { mutableStateOf<AppVersion?>(null) }
    var updateInfo by updateInfoState
    var showTerms by remember { mutableStateOf(false) }
    var showAbout by remember { mutableStateOf(false) }
    var showLogout by remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()

    // 清除会话并回到登录页
    fun doLogout() {
        app.session.clear()
        // LogoutNavigate pops "main" and everything above it, so Back from login cannot return to
        // screens of the cleared session.
        nav.navigate("login", LogoutNavigate)
    }

    Scaffold(
        topBar = { HHPageBar("设置", onBack = { nav.popBackStack() }) },
        containerColor = HHBackground
    ) { pad ->
        Column(Modifier.fillMaxSize().padding(pad).background(HHBackground).verticalScroll(rememberScrollState()).padding(16.dp)) {
            // Closing this hint only resets upToDate; a later check can set it again.
            if (upToDate) HHHint("已是最新版本 v1.1.2", HintType.Info, { upToDate = false })
            HHCard(Modifier.fillMaxWidth()) {
                Column(Modifier) {
                    HHListItem(title = "检查更新", subtitle = "当前版本 v1.1.2",
                        onClick = {
                            if (checking) return@HHListItem
                            checking = true; upToDate = false
                            scope.launch {
                                // safeCall wraps the request. Any result other than SuccessResult
                                // falls to the empty branch, which leaves both updateInfo and
                                // upToDate unchanged.
                                when (val result = ApiCallWrapper.safeCall { ApiClient.api.checkUpdate() }) {
                                    is SuccessResult -> {
                                        val info = result.data
                                        // An update is offered only when the server enables it and
                                        // the installed version compares lower. For example,
                                        // "1.1.2" against a latest of "1.2.0" gives a negative
                                        // result and opens the dialog. Equal or older values set
                                        // upToDate instead. VERSION_NAME must match the version
                                        // shown in the hint and subtitle above and in AboutDialog.
                                        val hasNew = info.enabled && compareVersions(BuildConfig.VERSION_NAME, info.latest) < 0
                                        if (hasNew) updateInfo = info else upToDate = true
                                    }
                                    else -> {}
                                }
                                // checking is reset after either branch. The scope comes from
                                // rememberCoroutineScope, so leaving the screen cancels a pending
                                // check.
                                checking = false
                            }
                        })
                    Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
                    HHListItem(title = "服务条款", subtitle = "用户协议与隐私政策",
                        onClick = { showTerms = true })
                    Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
                    HHListItem(title = "关于", subtitle = "版本信息",
                        onClick = { showAbout = true })
                }
            }
            Spacer(Modifier.height(16.dp))
            // SettingsDarkModeItem receives the Activity-level context rather than the application
            // instance.
            SettingsDarkModeItem(context)
            Spacer(Modifier.height(16.dp))
            HHCard(Modifier.fillMaxWidth()) {
                HHListItem(title = "联系客服", subtitle = "在线客服 · 意见反馈",
                    onClick = { Toast.makeText(context, "请在「消息 / 客服」中联系客服", Toast.LENGTH_SHORT).show() })
            }
            Spacer(Modifier.height(16.dp))
            HHCard(Modifier.fillMaxWidth()) {
                HHListItem(title = "退出登录", subtitle = "退出当前账号",
                    onClick = { showLogout = true })
            }
            Spacer(Modifier.height(20.dp))
        }
    }
    // The same AboutDialog used in MineContent is reused here with this screen's own flag.
    if (showTerms) TermsDialog { showTerms = false }
    if (showAbout) AboutDialog { showAbout = false }
    // Confirming hides the dialog before doLogout, so the flag is false when navigation to login
    // starts.
    if (showLogout) AlertDialog(
        onDismissRequest = { showLogout = false },
        confirmButton = {
            TextButton(onClick = { showLogout = false; doLogout() }) {
                Text("退出", color = HHDanger)
            }
        },
        dismissButton = { TextButton(onClick = { showLogout = false }) { Text("取消", color = HHText) } },
        title = { Text("确认退出登录？", color = HHText, fontWeight = FontWeight.Bold) },
        text = { Text("退出后需要重新登录", color = HHText2, fontSize = 13.sp) },
        shape = RoundedCornerShape(18.dp), containerColor = HHSurface
    )
    // The dialog shows whenever updateInfo is non-null. forced is true only when apk_required
    // equals 1.
    updateInfo?.let { info ->
        val forced = info.apk_required == 1
        // In forced mode a tap outside does nothing and the dismiss button is omitted, so "立即更新"
        // is the only action. SettingsUpdateAction receives the state so it can read or change
        // updateInfo.
        AlertDialog(
            onDismissRequest = { if (!forced) updateInfo = null },
            confirmButton = {
                TextButton(onClick = SettingsUpdateAction(info, context, forced, updateInfoState)) { Text("立即更新", color = HHText) }
            },
            dismissButton = if (forced) null else {
                { TextButton(onClick = { updateInfo = null }) { Text("稍后", color = HHText2) } }
            },
            title = { Text("发现新版本 v${info.latest}", color = HHText, fontWeight = FontWeight.Bold) },
            text = {
                Column {
                    // The release note and the spacer after it appear only when the note is not
                    // blank. The second line of text depends on forced.
                    if (info.note.isNotBlank()) { Text(info.note, color = HHText2, fontSize = 14.sp); Spacer(Modifier.height(6.dp)) }
                    Text(if (forced) "当前版本已不可使用，请更新后继续使用。" else "建议更新到新版本，体验更流畅。", color = HHText2, fontSize = 13.sp)
                }
            },
            shape = RoundedCornerShape(18.dp), containerColor = HHSurface
        )
    }
}
