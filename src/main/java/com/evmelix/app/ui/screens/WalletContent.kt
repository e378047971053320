/*
 * Shows the wallet screen from WalletViewModel's wallet, loading, error and toast flows, loading
 * once on entry. It also clears each toast itself after 1.8 s. Two amount fields live in local
 * remembered state and are parsed only when a button is pressed. The parsed amounts go to withdraw
 * or depositPay, while depositRefund takes no amount. Error and toast hints sit above a list made
 * of the balance card, the withdraw card, the deposit card and the fund-flow entries. The error
 * hint is cleared by writing an empty string back to the view model's error value.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.evmelix.app.api.WalletFlow
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHDanger
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHSkeleton
import com.evmelix.app.ui.components.HHStatCard
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HHText3
import com.evmelix.app.ui.components.HintType
import kotlinx.coroutines.delay
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

// ===== 钱包：余额 / 押金 / 资金流水 =====
@Composable
fun WalletContent(modifier: Modifier = Modifier, nav: NavController, vm: WalletViewModel) {
    val wallet by vm.wallet.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val toast by vm.toast.collectAsState()
    // Remembered across recompositions; the typed text is kept after a button press.
    var withdrawAmount by remember { mutableStateOf("") }
    var depositAmount by remember { mutableStateOf("") }

    // The Unit key loads the wallet once per entry into composition.
    LaunchedEffect(Unit) { vm.load() }
    // Each new message restarts the 1.8 s timer; clearing it runs the effect again, stopped by the
    // blank check.
    LaunchedEffect(toast) {
        // If a new toast arrives during the delay, the effect is cancelled and restarted, so the
        // newest message gets the full 1.8 s.
        if (toast.isNotBlank()) { delay(1800); vm.toast.value = "" }
    }

    Column(modifier.fillMaxSize().background(HHBackground)) {
        // The messages stay above the list, so they show however far it is scrolled.
        if (error.isNotBlank()) Box(Modifier.padding(14.dp)) { HHHint(error, HintType.Error, { vm.error.value = "" }) }
        // The toast hint has no dismiss callback; only the timer above removes it.
        if (toast.isNotBlank()) Box(Modifier.padding(14.dp)) { HHHint(toast, HintType.Info) }
        // weight(1f) gives the list the height left below any hints.
        LazyColumn(
            Modifier.weight(1f),
            contentPadding = PaddingValues(14.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {
            // A local copy allows a smart cast from the delegated wallet property.
            val w = wallet
            // Before the first wallet arrives, the list shows skeletons while loading and stays
            // empty otherwise. The return ends the builder so no card below is added.
            if (w == null) {
                // Skeletons stand in only until the first wallet arrives.
                if (loading) item {
                    // All three skeleton blocks sit inside one lazy item.
                    repeat(3) { HHSkeleton(Modifier.fillMaxWidth().height(92.dp).padding(vertical = 6.dp), 14.dp) }
                }
                return@LazyColumn
            }
            item {
                HHCard(Modifier.fillMaxWidth()) {
                    Text("可用余额", color = HHText2, fontSize = 13.sp)
                    Spacer(Modifier.height(6.dp))
                    Text("¥${w.balance}", color = HHGradientEnd, fontSize = 28.sp, fontWeight = FontWeight.ExtraBold)
                    Spacer(Modifier.height(12.dp))
                    Row(Modifier.fillMaxWidth()) {
                        HHStatCard("担保冻结", "¥${w.frozen}", Modifier.weight(1f))
                        Spacer(Modifier.width(10.dp))
                        HHStatCard("押金", "¥${w.deposit}", Modifier.weight(1f))
                    }
                    Spacer(Modifier.height(10.dp))
                    // The refund status is turned into a label by refundStatusText below.
                    Text("退押金状态：${refundStatusText(w.deposit_refund_status)}", color = HHText2, fontSize = 12.sp)
                    // The unlock line appears only for a positive timestamp, which formatTime
                    // reads as epoch milliseconds.
                    if (w.deposit_unlock_at > 0) {
                        Spacer(Modifier.height(4.dp))
                        Text("押金解锁：${formatTime(w.deposit_unlock_at)}", color = HHText2, fontSize = 12.sp)
                    }
                }
            }
            item {
                HHCard(Modifier.fillMaxWidth()) {
                    HHInput(withdrawAmount, { withdrawAmount = it }, "提现金额（元）")
                    Spacer(Modifier.height(10.dp))
                    // A non-number goes out as 0, so the server's own amount check answers.
                    HHGradientButton("提现", { vm.withdraw(withdrawAmount.trim().toDoubleOrNull() ?: 0.0) })
                }
            }
            item {
                HHCard(Modifier.fillMaxWidth()) {
                    HHInput(depositAmount, { depositAmount = it }, "押金金额（元）")
                    Spacer(Modifier.height(10.dp))
                    // A non-number falls back to 0, the same as in the withdraw card.
                    HHGradientButton("交押金", { vm.depositPay(depositAmount.trim().toDoubleOrNull() ?: 0.0) })
                    Spacer(Modifier.height(8.dp))
                    HHGradientButton("退押金", { vm.depositRefund() })
                }
            }
            item { Text("资金流水", color = HHText, fontSize = 16.sp, fontWeight = FontWeight.Bold) }
            // With no flows, one empty-state item follows the heading instead of rows.
            if (w.flows.isEmpty()) {
                item { HHEmptyState(HHIconKind.Receipt, "暂无资金流水") }
            } else {
                items(w.flows) { f -> WalletFlowRow(f) }
            }
        }
    }
}

@Composable
private fun WalletFlowRow(f: WalletFlow) {
    HHCard(Modifier.fillMaxWidth()) {
        // An amount of exactly 0 gets no sign and the HHGradientEnd colour, because neither check
        // matches.
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                // A blank title falls back to the raw flow type.
                Text(f.title.ifBlank { f.type }, color = HHText, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                Spacer(Modifier.height(4.dp))
                // The order number is left out when blank, e.g. for withdrawals.
                Text(
                    if (f.orderNo.isBlank()) f.time else "${f.time} · ${f.orderNo}",
                    color = HHText3,
                    fontSize = 12.sp
                )
            }
            // Income shows with a plus sign; spending is drawn in the danger colour.
            Text(
                if (f.amount > 0) "+${f.amount}" else "${f.amount}",
                color = if (f.amount < 0) HHDanger else HHGradientEnd,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Only "none" and "pending" are translated; any other status string is shown unchanged.
 */
private fun refundStatusText(s: String): String = when (s) {
    "none" -> "未申请"; "pending" -> "审核中"; else -> s
}

/**
 * A new formatter is built on each call, using the default locale and the default time zone; for
 * example, 0 gives the start of the epoch in local time.
 */
private fun formatTime(ms: Long): String = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(ms))
