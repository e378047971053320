/*
 * Renders the order list and a single order's detail page in Compose, both reading StateFlows from
 * OrderViewModel through collectAsState. MyOrdersContent picks either the worker flow or the
 * own-order flow from its flag, starts one load on entry, and then shows skeletons, an empty state
 * or a lazy list. OrderDetailScreen builds its view model from the application's session and loads
 * the detail keyed by orderId. It maps the status through orderStatusText and orderStatusType and
 * uses the status to choose which action buttons appear. Two boolean states, passed to the action
 * and result handlers, open and close the evaluation and dispute dialogs.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.ui.components.*
import kotlinx.coroutines.delay

@Composable
fun MyOrdersContent(
    modifier: Modifier = Modifier,
    nav: NavController,
    vm: OrderViewModel,
    worker: Boolean = false
) {
    // The same worker flag picks the loader below, so the collected flow and the load call always
    // refer to the same order set.
    val orders by (if (worker) vm.workerOrders else vm.myOrders).collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()

    // Keyed on Unit, so the load runs once when this content enters composition; a later change of
    // worker switches the collected flow but starts no new load.
    LaunchedEffect(Unit) {
        if (worker) vm.loadWorkerOrders() else vm.loadMyOrders()
    }

    Column(modifier.fillMaxSize().background(HHBackground)) {
        // The error hint sits outside the branches below, so an error can show above orders that
        // are already listed.
        if (error.isNotBlank()) {
            Box(Modifier.padding(16.dp)) { HHHint(error, HintType.Error) }
        }
        // Skeletons appear only while loading with nothing to show; once orders exist, a reload
        // keeps the current list visible instead of blanking it.
        if (loading && orders.isEmpty()) {
            Column(Modifier.fillMaxWidth().padding(14.dp)) {
                repeat(4) { HHSkeleton(Modifier.fillMaxWidth().height(92.dp).padding(vertical = 6.dp), 14.dp) }
            }
        } else if (orders.isEmpty()) {
            // Reached only when loading is false and the list is empty; both variants navigate to
            // the "main" route.
            HHEmptyState(
                kind = HHIconKind.Box,
                title = if (worker) "还没有接到的订单" else "还没有订单，去逛逛商城吧",
                buttonText = "去商城",
                onAction = { nav.navigate("main") }
            )
        } else {
            LazyColumn(
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                items(orders) { o -> OrderCard(o, nav) }
            }
        }
    }
}

/**
 * Maps a status code to its display label, and any unknown code is returned unchanged. Example:
 * "paid" gets its label, while an unexpected "shipped" is shown as "shipped".
 */
fun orderStatusText(s: String): String = when (s) {
    "unpaid" -> "待支付"; "paid" -> "已支付·担保冻结"; "ongoing" -> "进行中"
    "completed" -> "已完成"; "confirmed" -> "已确认"; "refunded" -> "已退款"
    "disputed" -> "纠纷中"; else -> s
}

/**
 * Confirmed, refunded and any unknown code all fall to Info, while unpaid counts as Progress
 * together with paid and ongoing.
 */
fun orderStatusType(s: String): StatusType = when (s) {
    "completed" -> StatusType.Success
    "disputed" -> StatusType.Danger
    "ongoing", "paid", "unpaid" -> StatusType.Progress
    else -> StatusType.Info
}

// 渲染 键值对
@Composable
internal fun DetailRow(label: String, value: String) {
    // SpaceBetween pushes the label to the start and the value to the end; Top alignment keeps
    // both lines level when the value wraps.
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 9.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top
    ) {
        Text(label, color = HHText2, fontSize = 13.sp)
        Text(value, color = HHText, fontSize = 13.sp, fontWeight = FontWeight.Medium)
    }
    // Draws a 1dp divider after every row, including the last one.
    Box(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
}

// 查看 单个
@Composable
fun OrderDetailScreen(nav: NavController, orderId: String) {
    // The cast throws ClassCastException unless the application class is EvmelixApp.
    val app = androidx.compose.ui.platform.LocalContext.current.applicationContext as EvmelixApp
    // viewModel reuses an existing instance for the current owner, so the factory, and with it the
    // session read here, only matters on first creation.
    val vm: OrderViewModel = viewModel(factory = OrderViewModelFactory(app.session))

    val detail by vm.detail.collectAsState()
    val loading by vm.loading.collectAsState()
    val toast by vm.toast.collectAsState()
    val error by vm.error.collectAsState()
    // The MutableState objects are kept as values as well as delegated, because the action and
    // result handlers receive the state itself and can change the dialog flag from outside.
    val evalState = remember { mutableStateOf(false) }
    var showEval by evalState
    val disputeState = remember { mutableStateOf(false) }
    var showDispute by disputeState

    // Keyed on orderId, so showing a different order in the same composable reloads the detail.
    LaunchedEffect(orderId) { vm.loadDetail(orderId) }
    // Restarts on every new toast value, so a newer message resets the 1800 ms timer; clearing the
    // toast to "" restarts the effect too, but the blank check makes that run do nothing.
    LaunchedEffect(toast) {
        if (toast.isNotBlank()) { delay(1800); vm.toast.value = "" }
    }

    Scaffold(
        topBar = { HHPageBar("订单详情", onBack = { back(nav) }) },
        containerColor = HHBackground
    ) { pad ->
        val o = detail
        // Skeletons appear only on a first load; a reload with a detail already present keeps the
        // old content on screen.
        if (loading && o == null) {
            Column(Modifier.fillMaxSize().padding(pad).padding(14.dp)) {
                repeat(5) { HHSkeleton(Modifier.fillMaxWidth().height(46.dp).padding(vertical = 6.dp), 12.dp) }
            }
        } else if (o != null) {
            Column(
                Modifier.fillMaxSize().padding(pad)
                    .background(HHBackground)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp)
            ) {
                Text(o.title, color = HHText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(8.dp))
                Text("订单号：${o.order_no}", color = HHText2, fontSize = 12.sp)
                Spacer(Modifier.height(8.dp))
                HHStatusTag(orderStatusText(o.status), orderStatusType(o.status))
                Spacer(Modifier.height(14.dp))

                HHCard(Modifier.fillMaxWidth()) { OrderInfo(o) }
                Spacer(Modifier.height(16.dp))

                // Statuses with no entry here (disputed, confirmed, refunded, unknown) show no
                // main action. Pay and confirm reload the detail on success.
                when (o.status) {
                    "unpaid" -> HHGradientButton("去支付", onClick = PayAction(vm, o, orderId))
                    "ongoing", "paid" -> HHGradientButton("确认完成", onClick = ConfirmAction(vm, o, orderId))
                    "completed" -> HHGradientButton("评价", onClick = ShowEvalAction(evalState))
                }
                Spacer(Modifier.height(10.dp))
                // The dispute button is hidden only for disputed and completed orders, so it also
                // shows for unpaid, confirmed, refunded and unknown codes.
                if (o.status != "disputed" && o.status != "completed") {
                    OutlinedButton(
                        onClick = ShowDisputeAction(disputeState),
                        modifier = Modifier.fillMaxWidth(),
                        border = androidx.compose.foundation.BorderStroke(
                            ButtonDefaults.outlinedButtonBorder.width,
                            Brush.horizontalGradient(listOf(HHDanger, HHDanger))
                        ),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = HHDanger)
                    ) { Text("申请纠纷") }
                }
                if (toast.isNotBlank()) {
                    Spacer(Modifier.height(8.dp))
                    HHHint(toast, HintType.Info)
                }
                if (error.isNotBlank()) {
                    Spacer(Modifier.height(8.dp))
                    HHHint(error, HintType.Error)
                }
            }
        } else {
            // Reached once loading is false and detail is still null.
            HHEmptyState(HHIconKind.Search, "订单不存在或已失效", modifier = Modifier.padding(pad))
        }
    }

    // Each dialog is composed only while its flag is true, so its remembered input is discarded on
    // close and starts fresh the next time it opens.
    if (showEval) {
        EvalDialog(
            visible = showEval,
            onDismiss = { showEval = false },
            onOk = { rating, comment ->
                vm.evaluate(orderId, rating, comment, EvalResultHandler(vm, evalState))
            }
        )
    }
    if (showDispute) {
        DisputeDialog(
            visible = showDispute,
            onDismiss = { showDispute = false },
            onOk = { reason -> vm.dispute(orderId, reason, DisputeResultHandler(vm, disputeState)) }
        )
    }
}

/**
 * The Boolean returned by popBackStack is ignored.
 */
private fun back(nav: NavController) { nav.popBackStack() }

@Composable
private fun EvalDialog(onDismiss: () -> Unit, onOk: (Int, String) -> Unit) {
    // Rating starts at 5. Tapping star i sets the rating to i, and every star whose index is at
    // most the rating is filled and tinted. Example: tapping the third star fills stars 1 to 3.
    var rating by remember { mutableStateOf(5) }
    var comment by remember { mutableStateOf("") }
    // Submitting calls onOk without dismissing, so the dialog stays open until the caller clears
    // its flag.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {},
        text = {
            Column {
                Row(Modifier.fillMaxWidth()) {
                    (1..5).forEach { i ->
                        HHIcon(
                            kind = HHIconKind.Star,
                            tint = if (i <= rating) HHGradientEnd else HHText3,
                            modifier = Modifier.clickable { rating = i }.padding(4.dp),
                            size = 26.dp,
                            filled = i <= rating
                        )
                    }
                }
                Spacer(Modifier.height(8.dp))
                HHInput(comment, { comment = it }, "评价内容（选填）")
            }
        },
        confirmButton = { TextButton(onClick = { onOk(rating, comment) }) { Text("提交", color = HHPrimary) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        containerColor = HHSurface
    )
}

@Composable
private fun DisputeDialog(onDismiss: () -> Unit, onOk: (String) -> Unit) {
    // The reason goes to onOk as typed, including an empty string, because no check is made here.
    var reason by remember { mutableStateOf("") }
    // As in EvalDialog, the confirm button does not close the dialog itself.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = {},
        text = { HHInput(reason, { reason = it }, "问题描述") },
        confirmButton = { TextButton(onClick = { onOk(reason) }) { Text("提交", color = HHPrimary) } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("取消") } },
        containerColor = HHSurface
    )
}
