/*
 * Builds the boss console list by adding each section as a lazy item only when its condition
 * holds, so the rows shown follow activation, the security lock and bossUsable. Most sections go
 * through private wrappers that construct an item object and invoke it with the current
 * LazyItemScope. The coupon card is drawn inline and keeps its typed text in MutableState owned by
 * the caller.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.api.WorkerItem
import com.evmelix.app.security.AppSecurityState
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHText

// 老板控制台主体的列表内容
internal fun LazyListScope.bossScreenLazyContent(
    activated: State<Boolean>, bossUsable: Boolean, vm: BossViewModel, deviceId: String,
    stats: State<Map<String, Any>>, shopName: State<String>, shopDesc: State<String>, shopWx: State<String>, shopQq: State<String>,
    workers: State<List<WorkerItem>>, showAdd: MutableState<Boolean>,
    error: State<String>, toast: State<String>, liveRemaining: Long,
    couponTitle: MutableState<String>, couponAmount: MutableState<String>,
) {
    // ── 错误卡片 ──
    item {
        // This row has no condition, so the error/toast row is the first list entry in every
        // state.
        bossScreenErrorMessage(error, toast)
    }

    // ── 激活卡片 ──
    if (!activated.value) item {
        // Shown only while not activated. Once activated.value is true this row goes away, and the
        // timer or spinner rows can appear.
        bossScreenActivation(vm, deviceId)
    }

    // ── 剩余时长 ──
    if (activated.value && !AppSecurityState.INSTANCE.locked) item {
        // Needs both activation and an unlocked AppSecurityState. With locked true, no countdown
        // row is added even when activated.
        bossScreenLiveTimer(liveRemaining)
    }

    // ── 加载中 ──
    if (activated.value && !bossUsable) item {
        // Placeholder for activated but not bossUsable. For example, activated=true and
        // bossUsable=false gives the error row, the optional timer row and this spinner, with no
        // stats, shop, worker or coupon rows.
        Box(Modifier.fillMaxWidth().padding(vertical = 40.dp), Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    // ── 后台统计 ──
    if (bossUsable) item {
        // This section and the three below share the same bossUsable check, which does not also
        // test activated.
        bossScreenStats(stats)
    }

    // ── 店铺资料 ──
    if (bossUsable) item {
        bossScreenShopInfo(shopName, vm, shopDesc, shopWx, shopQq)
    }

    // ── 开工小弟 ──
    if (bossUsable) item {
        bossScreenWorkers(workers, showAdd, vm)
    }

    // ── 发优惠券 ──
    if (bossUsable) item {
        Text("发优惠券", color = HHText, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        HHCard(Modifier.fillMaxWidth()) {
            // The text comes from couponTitle.value and edits go through a handler built on the
            // same state, so the caller keeps the typed value.
            HHInput(couponTitle.value, BossScreenCouponTitleChange(couponTitle), "优惠券名称")
            Spacer(Modifier.height(8.dp))
            HHInput(couponAmount.value, BossScreenCouponAmountChange(couponAmount), "面额（元）")
            Spacer(Modifier.height(10.dp))
            // this@item passes the enclosing LazyItemScope, not the HHCard receiver, to the create
            // handler along with both input states.
            HHGradientButton("创建", onClick = BossScreenCreateCoupon(this@item, couponAmount, vm, couponTitle))
        }
    }
}

/**
 * Each wrapper like this one builds its item object from the arguments and invokes it with this
 * scope as the receiver.
 */
@Composable
private fun LazyItemScope.bossScreenErrorMessage(error: State<String>, toast: State<String>) = BossScreenErrorToastItem(error, toast).invoke(this)

@Composable
private fun LazyItemScope.bossScreenActivation(vm: BossViewModel, deviceId: String) = BossScreenActivateItem(vm, deviceId).invoke(this)

@Composable
private fun LazyItemScope.bossScreenLiveTimer(liveRemaining: Long) = BossScreenCountdownItem(liveRemaining).invoke(this)

@Composable
private fun LazyItemScope.bossScreenStats(stats: State<Map<String, Any>>) = StatsItem(stats).invoke(this)

@Composable
private fun LazyItemScope.bossScreenShopInfo(
    shopName: State<String>, vm: BossViewModel, shopDesc: State<String>, wx: State<String>, qq: State<String>,
) = ShopInfoItem(shopName, vm, shopDesc, wx, qq).invoke(this)

@Composable
private fun LazyItemScope.bossScreenWorkers(workers: State<List<WorkerItem>>, showAdd: MutableState<Boolean>, vm: BossViewModel) =
    BossScreenWorkersSection(workers, showAdd, vm)
