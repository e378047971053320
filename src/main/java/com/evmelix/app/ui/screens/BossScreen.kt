/*
 * Renders the shop owner's admin screen. It collects the view model's flows as Compose state,
 * keeps a per-second licence countdown, and gates the content on activation, time left and the
 * app-wide security lock. The list body comes from bossScreenLazyContent, which is handed the
 * State holders so it reads and writes the same values this function observes. The local
 * LazyListScope builder lays out notices, stats, the shop profile, the worker list and coupon
 * inputs. The view model loads once when the screen enters composition, toasts clear themselves
 * after 1.8 seconds, and the add-worker dialog shows while showAdd is true.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evmelix.app.EvmelixApp
import com.evmelix.app.security.AppSecurityState
import com.evmelix.app.security.DeviceFingerprint
import com.evmelix.app.ui.components.EmptyHint
import com.evmelix.app.ui.components.ErrorCard
import com.evmelix.app.ui.components.GhostButton
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBad
import com.evmelix.app.ui.components.HHBrand
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHMuted
import com.evmelix.app.ui.components.HHPageBar
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.PrimaryButton
import com.evmelix.app.ui.components.SectionTitle
import com.evmelix.app.ui.components.StatCard
import com.evmelix.app.ui.components.StatusBadge
import com.evmelix.app.ui.components.SuccessCard
import androidx.navigation.NavController
import kotlinx.coroutines.delay

@Composable
fun BossScreen(nav: NavController) {
    val context = LocalContext.current
    // The cast throws ClassCastException if the application object is not an EvmelixApp; it is
    // needed to reach the shared session.
    val app = context.applicationContext as EvmelixApp
    val deviceId = DeviceFingerprint.get(LocalContext.current)
    // viewModel returns the instance already held by the current ViewModelStoreOwner, so the
    // factory, and the session it passes, is used only the first time.
    val vm: BossViewModel = viewModel(factory = BossViewModelFactory(app.session))
    // Each flow is kept both as a State object and as a delegated value: the value is read here,
    // while the State object itself is passed to bossScreenLazyContent.
    val activatedState = vm.activated.collectAsState(); val activated by activatedState
    val workersState = vm.workers.collectAsState(); val workers by workersState
    val statsState = vm.stats.collectAsState(); val stats by statsState
    val shopNameState = vm.shopName.collectAsState(); val shopName by shopNameState
    val shopDescState = vm.shopDesc.collectAsState(); val shopDesc by shopDescState
    val wxState = vm.wx.collectAsState(); val wx by wxState
    val qqState = vm.qq.collectAsState(); val qq by qqState
    val errorState = vm.error.collectAsState(); val error by errorState
    val toastState = vm.toast.collectAsState(); val toast by toastState
    val remaining by vm.remaining.collectAsState()
    val expiresAt by vm.expiresAt.collectAsState()
    // Held in remember so the tick survives recomposition; the value is whole epoch seconds to
    // match expiresAt.
    var nowSec by remember { mutableLongStateOf(System.currentTimeMillis() / 1000L) }
    // 每秒更新 nowSec，让 expiresAt 实时倒计时。
    LaunchedEffect(Unit) {
        // The loop has no exit of its own; it ends only when LaunchedEffect cancels it as
        // BossScreen leaves composition.
        while (true) { nowSec = System.currentTimeMillis() / 1000L; delay(1000L) }
    }
    // A positive expiresAt gives a live countdown, otherwise the static remaining value is used;
    // for example expiresAt 1000 and nowSec 940 give 60, and a past expiry gives -20, which is
    // clamped to 0.
    val liveRemaining = (if (expiresAt > 0L) expiresAt - nowSec else remaining).coerceAtLeast(0L)
    // All three must hold: an activation flag alone is not enough once the countdown reaches zero
    // or the security state is locked.
    val bossUsable = activated && liveRemaining > 0L && !AppSecurityState.INSTANCE.locked
    val showAddState = remember { mutableStateOf(false) }; var showAdd by showAddState
    val emailState = remember { mutableStateOf("") }; var email by emailState
    val couponTitleState = remember { mutableStateOf("") }; var couponTitle by couponTitleState
    val couponAmountState = remember { mutableStateOf("") }; var couponAmount by couponAmountState

    // Keyed on Unit, so load runs once per entry into composition, not on every recomposition.
    LaunchedEffect(Unit) { vm.load() }
    // Keyed on toast, so each new message restarts the 1.8 s timer and cancels the previous one;
    // writing "" triggers one more run, which the blank check turns into a no-op.
    LaunchedEffect(toast) { if (toast.isNotBlank()) { delay(1800); vm.toast.value = "" } }

    Scaffold(
        topBar = { HHPageBar("老板后台", onBack = BossScreenNavAction(nav)) },
        containerColor = HHBackground
    ) { pad ->
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(pad)
                .background(HHBackground)
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Passes the State holders plus the already computed bossUsable and liveRemaining, so
            // the helper sees the same gate and countdown as this function.
            bossScreenLazyContent(activatedState, bossUsable, vm, deviceId, statsState, shopNameState, shopDescState, wxState, qqState,
                workersState, showAddState, errorState, toastState, liveRemaining, couponTitleState, couponAmountState)
        }
    }

    // The screen's first item layout; the boss route shows bossScreenLazyContent above instead.
    fun LazyListScope.bossScreenFirstItems() {
            // When the mode is unusable, only the licence notice, any error or toast, and the
            // device code are emitted; the return ends the builder before the admin sections.
            if (!bossUsable) {
                item { HHCard { Text("需要有效授权（且本地校验未锁定）：请先到「设置」中激活/续期授权码后再使用老板模式。", color = HHBrand) } }
                if (error.isNotEmpty()) item { ErrorCard(error) }
                if (toast.isNotEmpty()) item { SuccessCard(toast) }
                item {
                    HHCard {
                        Text("设备码（用于授权绑定）：", color = HHMuted, fontSize = 13.sp)
                        Spacer(Modifier.height(6.dp))
                        Text(deviceId, fontWeight = FontWeight.Bold)
                    }
                }
                return
            }
            if (error.isNotEmpty()) item { ErrorCard(error) }
            if (toast.isNotEmpty()) item { SuccessCard(toast) }
            if (!activated) item { HHCard { Text("请先到「设置」中激活码兑换开通服务。") } }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(10.dp), modifier = Modifier.fillMaxWidth()) {
                    // Missing stats keys show as 0 instead of failing.
                    StatCard("商家打手", (stats["workers"] ?: 0).toString(), "名", Modifier.weight(1f))
                    StatCard("编辑", (stats["eds"] ?: 0).toString(), "(300次冷却)", Modifier.weight(1f))
                    // The countdown text re-renders each second because liveRemaining depends on
                    // nowSec.
                    StatCard("授权剩余", formatCountdown(liveRemaining), "", Modifier.weight(1f))
                }
            }

            item { SectionTitle("店铺资料（门户展示）") }
            item {
                HHCard {
                    // Edits go straight into the view model's flows; nothing is sent until the
                    // save button calls saveShop.
                    HHInput(shopName, { vm.shopName.value = it }, "店铺名")
                    HHInput(shopDesc, { vm.shopDesc.value = it }, "简介（展示在门户）")
                    HHInput(wx, { vm.wx.value = it }, "微信号")
                    HHInput(qq, { vm.qq.value = it }, "QQ号")
                    PrimaryButton(text = "保存资料") { vm.saveShop() }
                }
            }

            item { SectionTitle("商家打手") }
            if (workers.isEmpty()) item { EmptyHint("暂无商家。") }
            // Keys tie each row's composition to a worker across list changes; a worker without an
            // id falls back to its hashCode.
            items(workers, key = { it.id ?: it.hashCode() }) { w ->
                HHCard(padding = 0.dp) {
                    Row(modifier = Modifier.padding(14.dp), verticalAlignment = Alignment.CenterVertically) {
                        Column(modifier = Modifier.weight(1f)) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                Text(w.email, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                                // The flag is true for every status except exactly "active".
                                StatusBadge(w.status != "active")
                            }
                            Spacer(Modifier.height(6.dp))
                            Text(w.nickname, color = HHMuted, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                        }
                        Spacer(Modifier.width(10.dp))
                        // Deletion is keyed by email and runs on tap without a confirmation step.
                        GhostButton("删除") { vm.delWorker(w.email) }
                    }
                }
            }
            item {
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Clearing the error when the dialog opens keeps an earlier failure from being
                    // shown next to the new form.
                    GhostButton("新增商家") { showAdd = true; vm.error.value = "" }
                    GhostButton("发优惠券") {
                        // Builds a coupon action from the two coupon field holders and the view
                        // model, then invokes it at once on each tap.
                        BossScreenCreateCoupon(this@item, couponAmountState, vm, couponTitleState).invoke()
                    }
                }
            }
            // The coupon fields are bound to local remembered state, which the coupon action reads
            // through its holders.
            item { HHInput(couponTitle, { couponTitle = it }, "优惠券名称（如 618大促）", null, false) }
            item { HHInput(couponAmount, { couponAmount = it }, "金额（如 99）", null, false) }

            item {
                HHCard {
                    Text("掌上后台：商家可能在总后台设置了密码，未经授权的人不能登录（仅老板可见）。")
                    Spacer(Modifier.height(6.dp))
                    Text("编辑/超级编辑 需双密码（编辑密码+超级密码），且三天内各充值 99 元才允许进入。", color = HHBad)
                }
            }
        }

    // The confirm button receives the email and visibility holders, so the add action can read the
    // typed account and change whether the dialog stays open.
    if (showAdd) {
        // Dismissing by tapping outside or pressing cancel only hides the dialog; the typed email
        // stays in its state for the next opening.
        AlertDialog(
            onDismissRequest = { showAdd = false },
            confirmButton = { TextButton(onClick = { bossScreenAddWorkerAction(vm, emailState, showAddState) }) { Text("创建") } },
            dismissButton = { TextButton(onClick = { showAdd = false }) { Text("取消") } },
            title = { Text("新增商家") },
            text = { HHInput(email, { email = it }, "护航邮箱/账号") },
            containerColor = HHSurface
        )
    }
}

/**
 * Splits seconds into days, hours, minutes and seconds, and adds the day prefix only when at least
 * one full day remains; 90061 gives "1天01:01:01", 3599 gives "00:59:59".
 */
internal fun formatCountdown(sec: Long): String {
    // Negative input is clamped, so an expired licence shows "00:00:00".
    val s = sec.coerceAtLeast(0L)
    val days = s / 86400
    val h = (s % 86400) / 3600
    // Taking s % 3600 drops both days and hours at once, leaving only the seconds within the
    // current hour.
    val m = (s % 3600) / 60
    val r = s % 60
    return if (days > 0) "%d天%02d:%02d:%02d".format(days, h, m, r) else "%02d:%02d:%02d".format(h, m, r)
}
