/*
 * Sends the signed-in user to a role-specific home screen and builds the customer and worker tab
 * shells, which share one floating bottom bar. MainScreen reads the session user and picks the
 * boss, customer-service, worker or customer view. Each tab shell keeps the selected tab as its
 * label string in saveable state. It creates its view models through factories bound to the
 * application session and renders the chosen tab inside AnimatedContent. HHNavBar draws parallel
 * label and icon lists and reports a tap as the label, which becomes the new tab.
 */
package com.evmelix.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.tween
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
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHSurface2
import com.evmelix.app.ui.components.HHText3
import com.evmelix.app.ui.components.isDarkMode

@Composable
fun MainScreen(navController: NavHostController) {
    // Only the application-level session is read here; the cast fails if the application class is
    // not EvmelixApp.
    val app = LocalContext.current.applicationContext as EvmelixApp
    val me = app.session.user
    // Branches are tested in order, so role "boss" wins even when isCs is 1, and the isCs flag
    // wins over role "worker". A null user fails every safe-call comparison and falls through to
    // the customer shell.
    when {
        me?.role == "boss" -> BossScreen(navController)
        me?.isCs == 1 -> CsWorkbench(navController)
        me?.role == "worker" -> WorkerView(navController)
        else -> CustomerMain(navController)
    }
}

@Composable
private fun CustomerMain(nav: NavHostController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    // The order of these pairs sets both the bar order and the slide direction. Labels must be
    // unique because the selected tab is matched by its label text.
    val items = listOf(
        "大厅" to HHIconKind.Home,
        "商城" to HHIconKind.Bag,
        "钱包" to HHIconKind.Wallet,
        "消息" to HHIconKind.Chat,
        "我的" to HHIconKind.Person,
    )
    // The tab is saved as its label, so it survives configuration changes and recreation. A string
    // not in the list would highlight no bar item and render no content.
    var tab by rememberSaveable { mutableStateOf("大厅") }
    // Plain remember means this flag resets on recreation. It lives here rather than in HomeFeed,
    // so leaving the feed tab and coming back keeps it set once HomeFeed calls the setter.
    var annShown by remember { mutableStateOf(false) }
    // viewModel() scopes these to the current ViewModelStoreOwner, so they outlive tab switches.
    // goodsVm is shared by the shop tab and the home feed, and the feed's callbacks navigate to
    // "hall" or switch the tab to the shop label.
    val goodsVm:  GoodsViewModel  = viewModel(factory = GoodsViewModelFactory(app.session))
    val hallVm:   HallViewModel   = viewModel(factory = HallViewModelFactory(app.session))
    val walletVm: WalletViewModel = viewModel(factory = WalletViewModelFactory(app.session))
    val mineVm:   MineViewModel   = viewModel(factory = MineViewModelFactory(app.session))
    Scaffold(
        bottomBar = {
            HHNavBar(
                labels = items.map { it.first },
                icons = items.map { it.second },
                selected = tab,
                onSelect = { tab = it },
            )
        },
        containerColor = HHBackground,
    ) { padding ->
        // Back returns to the home tab before leaving the screen
        BackHandler(enabled = tab != "大厅") { tab = "大厅" }
        // Direction comes from list positions: going from index 0 to index 2 makes targetIndex
        // greater, so the new page enters from the right while the old one exits left. Going back
        // reverses both. indexOfFirst returns -1 for an unknown label, which counts as the lowest
        // position.
        AnimatedContent(
            targetState = tab,
            transitionSpec = {
                val initialIndex = items.indexOfFirst { it.first == initialState }
                val targetIndex = items.indexOfFirst { it.first == targetState }
                if (targetIndex > initialIndex) {
                    // The offset is a fifth of the width, so a 1000 px page starts 200 px to the
                    // side. The exiting slide (220 ms) and fade (180 ms) finish before the
                    // entering slide's 280 ms.
                    slideInHorizontally(tween(280)) { it / 5 } + fadeIn(tween(220)) togetherWith
                    slideOutHorizontally(tween(220)) { -it / 5 } + fadeOut(tween(180))
                } else {
                    slideInHorizontally(tween(280)) { -it / 5 } + fadeIn(tween(220)) togetherWith
                    slideOutHorizontally(tween(220)) { it / 5 } + fadeOut(tween(180))
                }
            },
            label = "customerTab",
        ) { current ->
            when (current) {
                "商城" -> GoodsContent(Modifier.padding(padding), nav, goodsVm)
                "大厅" -> HomeFeed(Modifier.padding(padding), nav, goodsVm, { nav.navigate("hall") }, { tab = "商城" }, annShown, { annShown = true })
                "消息" -> MessagesContent(Modifier.padding(padding), nav)
                "钱包" -> WalletContent(Modifier.padding(padding), nav, walletVm)
                "我的" -> MineContent(Modifier.padding(padding), nav, mineVm)
            }
        }
    }
}

@Composable
private fun WorkerView(nav: NavHostController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    val items = listOf(
        "抢单" to HHIconKind.Home,
        "订单" to HHIconKind.Clipboard,
        "我的" to HHIconKind.Person,
    )
    // Starts on the first worker tab, which is also where BackHandler returns.
    var tab by rememberSaveable { mutableStateOf("抢单") }
    val hallVm:  HallViewModel  = viewModel(factory = HallViewModelFactory(app.session))
    // These view models are scoped like the customer ones, so order state persists across tab
    // switches.
    val orderVm: OrderViewModel = viewModel(factory = OrderViewModelFactory(app.session))
    val mineVm:  MineViewModel  = viewModel(factory = MineViewModelFactory(app.session))
    Scaffold(bottomBar = {
        HHNavBar(labels = items.map { it.first }, icons = items.map { it.second }, selected = tab, onSelect = { tab = it })
    }, containerColor = HHBackground) { padding ->
        // Back returns to the first tab before leaving the screen
        BackHandler(enabled = tab != "抢单") { tab = "抢单" }
        AnimatedContent(
            targetState = tab,
            transitionSpec = {
                val initialIndex = items.indexOfFirst { it.first == initialState }
                val targetIndex = items.indexOfFirst { it.first == targetState }
                if (targetIndex > initialIndex) {
                    slideInHorizontally(tween(280)) { it / 5 } + fadeIn(tween(220)) togetherWith
                    slideOutHorizontally(tween(220)) { -it / 5 } + fadeOut(tween(180))
                } else {
                    slideInHorizontally(tween(280)) { -it / 5 } + fadeIn(tween(220)) togetherWith
                    slideOutHorizontally(tween(220)) { it / 5 } + fadeOut(tween(180))
                }
            },
            label = "workerTab",
        ) { current ->
            when (current) {
                "抢单" -> HallContent(Modifier.padding(padding), nav, hallVm)
                "订单" -> MyOrdersContent(Modifier.padding(padding), nav, orderVm, true)
                "我的" -> MineContent(Modifier.padding(padding), nav, mineVm)
            }
        }
    }
}

/** Floating bottom nav bar: rounded bar with border and shadow; the selected item uses the gradient-end color. */
@Composable
private fun HHNavBar(labels: List<String>, icons: List<HHIconKind>, selected: String, onSelect: (String) -> Unit) {
    // In light mode the bar is white with a fixed light-grey border. In dark mode it uses the
    // theme surface and border colors.
    val barColor = if (isDarkMode()) HHSurface2 else Color.White
    val border = if (isDarkMode()) HHBorder else Color(0xFFE2E6EE)
    // The transparent outer box adds side and vertical margins plus the system navigation-bar
    // inset, so the rounded bar floats above the gesture area.
    Box(Modifier.fillMaxWidth().background(Color.Transparent)
        .padding(horizontal = 12.dp, vertical = 8.dp).navigationBarsPadding()) {
        // The shadow is applied before the clip so it is drawn outside the clipped shape. A 28 dp
        // radius on a 60 dp tall row gives near-pill ends, and clip, background and border all
        // share that shape.
        Row(
            Modifier.fillMaxWidth().height(60.dp).shadow(10.dp, RoundedCornerShape(28.dp))
                .clip(RoundedCornerShape(28.dp)).background(barColor).border(1.dp, border, RoundedCornerShape(28.dp)),
        ) {
            // Icons are looked up by the label's index, so the icons list must be at least as long
            // as labels or this throws IndexOutOfBoundsException.
            labels.forEachIndexed { i, label ->
                val active = label == selected
                val color = if (active) HHGradientEnd else HHText3
                // Each cell takes an equal weight share of the row, and the whole cell is the tap
                // target. Tapping the selected label sets the tab to the same value, which changes
                // nothing.
                Box(Modifier.weight(1f).fillMaxSize().clickable { onSelect(label) }, contentAlignment = Alignment.Center) {
                    Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Center) {
                        HHIcon(icons[i], tint = color, size = 22.dp)
                        Spacer(Modifier.height(2.dp))
                        // Only the active item gets SemiBold weight and the gradient-end tint. All
                        // others use the muted text color.
                        Text(label, color = color, fontSize = 11.sp, fontWeight = if (active) FontWeight.SemiBold else FontWeight.Normal)
                    }
                }
            }
        }
    }
}
