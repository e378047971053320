/*
 * Draws the order hall: a row of game filter chips above a list of grabbable order cards, both fed
 * by HallViewModel flows. Picking a chip changes the selected game, and that change triggers a
 * reload. The chip list is rebuilt from the game names in incoming orders. A non-blank toast
 * triggers a reload and then clears itself. Loading, empty and filled states pick between
 * skeletons, an empty notice and the card list.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evmelix.app.api.HallOrder
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHSkeleton
import com.evmelix.app.ui.components.HintType
import kotlinx.coroutines.delay

// ===== 抢单大厅 =====
@Composable
fun HallContent(modifier: Modifier = Modifier, nav: NavController, vm: HallViewModel) {
    val orders by vm.orders.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val toast by vm.toast.collectAsState()
    // "全部" means no game filter; the chips are "全部" plus every game seen in the hall so far.
    val game = remember { mutableStateOf("全部") }
    // Nothing removes entries, so filtering to one game still leaves the other chips to switch
    // back.
    val games = remember { mutableStateListOf("全部") }

    // Keyed on the selected game, so the first composition loads the unfiltered hall and each chip
    // tap reloads with the new name.
    LaunchedEffect(game.value) { vm.load(game.value) }
    LaunchedEffect(orders) {
        // Example: orders with games A, A, B and a blank, while games holds [全部, A], adds only B.
        orders.map { it.game }.filter { it.isNotBlank() && it !in games }.distinct().forEach { games.add(it) }
    }
    // A grab's result (success or failure) reloads the hall, then the message clears after 1.8 s.
    LaunchedEffect(toast) {
        if (toast.isNotBlank()) {
            vm.load(game.value)
            // A different toast arriving during the delay restarts this effect with a fresh reload
            // and wait; clearToast's blank value restarts it too but does nothing.
            delay(1800)
            vm.clearToast()
        }
    }

    Column(modifier.fillMaxSize().background(HHBackground)) {
        // HHChip keeps its own end gap, so the row adds no spacing of its own.
        LazyRow(contentPadding = PaddingValues(horizontal = 14.dp, vertical = 10.dp)) {
            val chip = HallGameChipItem(games, game)
            // Each chip's key is its game name, so the duplicate filtering above keeps keys
            // unique, as lazy lists require.
            items(
                games.size,
                HallGameChipKey({ it!! }, games),
                HallGameChipContentType(HallGameChipNoContentType, games)
            ) { i -> chip(this, i) }
        }
        if (toast.isNotBlank()) {
            Box(Modifier.padding(horizontal = 14.dp)) { HHHint(toast, HintType.Info) }
        }
        if (error.isNotBlank()) {
            // Only the error hint gets a close action; the toast hint goes away on its own.
            Box(Modifier.padding(horizontal = 14.dp)) { HHHint(error, HintType.Error, { vm.clearError() }) }
        }
        // Skeletons only replace an empty list; a reload over existing orders keeps the cards.
        if (loading && orders.isEmpty()) {
            Column(Modifier.fillMaxWidth().padding(14.dp)) {
                repeat(4) { HHSkeleton(Modifier.fillMaxWidth().height(120.dp).padding(vertical = 6.dp), 14.dp) }
            }
        } else if (orders.isEmpty()) {
            HHEmptyState(HHIconKind.Inbox, "大厅暂时没有可抢的订单")
        } else {
            LazyColumn(
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                val card = HallOrderCardItem(orders, vm)
                // Keyed by order id, so ids must be unique in the list; the cast assumes every
                // item is a HallOrder.
                items(
                    orders.size,
                    HallOrderCardKey({ (it as HallOrder).id }, orders),
                    HallOrderCardContentType(HallOrderCardNoContentType, orders)
                ) { i -> card(this, i) }
            }
        }
    }
}
