/*
 * Declares every screen route of the app in one Compose navigation graph that starts at "splash"
 * and draws a maintenance overlay above whichever route is showing. Screens receive the shared
 * NavHostController and move between routes by string name, so each name here must match the
 * strings the screens navigate to. Detail and direct-message routes carry one path argument, which
 * is read from the back stack entry and handed to the screen as a plain string. Hall, wallet,
 * messages and my-orders are wrapped by private helpers that add a page bar with a back arrow, and
 * three of them build a view model from the application's session.
 */
package com.evmelix.app.ui.navigation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHPageBar
import com.evmelix.app.ui.components.MaintenanceOverlay
import com.evmelix.app.ui.screens.BossScreen
import com.evmelix.app.ui.screens.CsChatContent
import com.evmelix.app.ui.screens.CsWorkbench
import com.evmelix.app.ui.screens.FriendsScreen
import com.evmelix.app.ui.screens.GoodDetailScreen
import com.evmelix.app.ui.screens.HallContent
import com.evmelix.app.ui.screens.HallViewModel
import com.evmelix.app.ui.screens.HallViewModelFactory
import com.evmelix.app.ui.screens.LoginScreen
import com.evmelix.app.ui.screens.MainScreen
import com.evmelix.app.ui.screens.MessagesContent
import com.evmelix.app.ui.screens.MyOrdersContent
import com.evmelix.app.ui.screens.OrderDetailScreen
import com.evmelix.app.ui.screens.OrderViewModel
import com.evmelix.app.ui.screens.OrderViewModelFactory
import com.evmelix.app.ui.screens.ProfileEditScreen
import com.evmelix.app.ui.screens.RegisterScreen
import com.evmelix.app.ui.screens.SearchRoute
import com.evmelix.app.ui.screens.SettingsScreen
import com.evmelix.app.ui.screens.SplashScreen
import com.evmelix.app.ui.screens.WalletContent
import com.evmelix.app.ui.screens.WalletViewModel
import com.evmelix.app.ui.screens.WalletViewModelFactory
import com.evmelix.app.ui.screens.DmScreen

/**
 * 应用 NavHost。
 * splash → login/register/main 等路由；维护遮罩叠在整个 NavHost 之上。
 */
@Composable
fun AppNavHost(navController: NavHostController = rememberNavController()) {
    // The Box fills the window, so the overlay declared after NavHost covers the same area and is
    // drawn later, which puts it on top.
    Box(modifier = Modifier.fillMaxSize()) {
        // Only routes listed in this builder can be reached, and calling navigate with an
        // unregistered route string throws at runtime.
        NavHost(navController = navController, startDestination = "splash") {
            composable("splash") { SplashScreen(navController) }
            composable("login") { LoginScreen(navController) }
            composable("register") { RegisterScreen(navController) }
            composable("main") { MainScreen(navController) }
            // A call such as navigate("goodDetail/42") matches this pattern and stores "42" under
            // the "id" key. If the argument is absent, the screen gets an empty id instead of
            // null.
            composable("goodDetail/{id}") { backStack ->
                val id = backStack.arguments?.getString("id").orEmpty()
                GoodDetailScreen(navController, id)
            }
            composable("orderDetail/{id}") { backStack ->
                val id = backStack.arguments?.getString("id").orEmpty()
                OrderDetailScreen(navController, id)
            }
            composable("hall") { HallRoute(navController) }
            composable("wallet") { WalletRoute(navController) }
            composable("profileEdit") { ProfileEditScreen(navController) }
            composable("friends") { FriendsScreen(navController) }
            // The peer segment is read the same way as the detail ids, so a missing value reaches
            // DmScreen as an empty string.
            composable("dm/{peer}") { backStack ->
                DmScreen(navController, backStack.arguments?.getString("peer").orEmpty())
            }
            composable("messages") { MessagesRoute(navController) }
            // 工作台：boss = 老板工作台，cs = 客服工作台
            composable("boss") { BossScreen(navController) }
            composable("cs") { CsWorkbench(navController) }
            // 全局搜索
            composable("search") { SearchRoute(navController) }
            // 我的客服
            composable("csChat") { CsChatContent(navController) }
            // 我的订单
            composable("myOrders") { MyOrdersRoute(navController) }
            // 设置
            composable("settings") { SettingsScreen(navController) }
        }
        // 全局维护遮罩叠在最上层，盖住整个 NavHost
        MaintenanceOverlay()
    }
}

// 抢单大厅：带返回顶栏的全屏页
@Composable
private fun HallRoute(navController: NavHostController) {
    // The cast throws ClassCastException if the application class is not EvmelixApp, so this route
    // only works inside that app.
    val app = LocalContext.current.applicationContext as EvmelixApp
    // viewModel() inside a composable destination is scoped to that back stack entry. The factory
    // therefore runs only when the entry has no HallViewModel yet, and the same instance survives
    // recomposition until the route is popped.
    val hallVm: HallViewModel = viewModel(factory = HallViewModelFactory(app.session))
    // The Scaffold's inner padding is passed to the content so it is not drawn under the page bar.
    // The back arrow calls navigateUp, which returns to the route that opened this one.
    Scaffold(
        topBar = { HHPageBar("抢单大厅", onBack = { navController.navigateUp() }) },
        containerColor = HHBackground,
    ) { padding ->
        HallContent(Modifier.padding(padding), navController, hallVm)
    }
}

/**
 * Unlike the other wrappers, this one creates no view model, so MessagesContent receives only the
 * modifier and the controller.
 */
@Composable
private fun MessagesRoute(navController: NavHostController) {
    Scaffold(
        topBar = { HHPageBar("消息", onBack = { navController.navigateUp() }) },
        containerColor = HHBackground,
    ) { padding ->
        MessagesContent(Modifier.padding(padding), navController)
    }
}

// 我的订单：带返回顶栏的全屏页
@Composable
private fun MyOrdersRoute(navController: NavHostController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    // Scoping works the same way as for the hall. Each new myOrders entry on the stack builds its
    // own OrderViewModel from app.session, and that instance is kept while the entry stays on the
    // stack.
    val orderVm: OrderViewModel = viewModel(factory = OrderViewModelFactory(app.session))
    Scaffold(
        topBar = { HHPageBar("我的订单", onBack = { navController.navigateUp() }) },
        containerColor = HHBackground,
    ) { padding ->
        MyOrdersContent(Modifier.padding(padding), navController, orderVm, false)
    }
}

@Composable
private fun WalletRoute(navController: NavHostController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    // The wallet view model is created the same way, from app.session through
    // WalletViewModelFactory and scoped to this back stack entry. The Scaffold below uses the same
    // page-bar layout as the hall, with its own title.
    val walletVm: WalletViewModel = viewModel(factory = WalletViewModelFactory(app.session))
    Scaffold(
        topBar = { HHPageBar("钱包", onBack = { navController.navigateUp() }) },
        containerColor = HHBackground,
    ) { padding ->
        WalletContent(Modifier.padding(padding), navController, walletVm)
    }
}
