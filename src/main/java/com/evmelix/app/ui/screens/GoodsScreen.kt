/*
 * Renders the goods area: a browse view that first shows each distinct game as a tile and then the
 * goods for one chosen game, plus a detail screen for a single good with option picking, two
 * free-text fields and an order button. GoodsContent collects the allGoods, goods and loading
 * flows from GoodsViewModel and asks it to reload whenever the selected game changes. The selected
 * game is one nullable state shared by the chip row, the zone tiles and that reload effect.
 * GoodDetailScreen keeps its own remembered states and passes the MutableState objects themselves
 * to callback and action classes, which write results back into them.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.RadioButton
import androidx.compose.material3.RadioButtonDefaults
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evmelix.app.EvmelixApp
import com.evmelix.app.api.Good
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHGradStart2
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHPageBar
import com.evmelix.app.ui.components.HHShareButton
import com.evmelix.app.ui.components.HHSkeleton
import com.evmelix.app.ui.components.HHSurface2
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HHText3
import com.evmelix.app.ui.components.HintType
import androidx.navigation.NavController

// ===== 游戏专区卡 =====
@Composable
private fun GameZoneTile(modifier: Modifier = Modifier, game: String, onClick: () -> Unit) {
    // Clicking anywhere on the card runs onClick; in GoodsContent that sets the selected game,
    // which both switches the view and starts a reload.
    HHCard(
        modifier.clickable { onClick() },
        16.dp,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                modifier = Modifier
                    .size(52.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Brush.horizontalGradient(listOf(HHGradStart2, HHGradientEnd))),
                contentAlignment = Alignment.Center,
            ) {
                HHIcon(HHIconKind.Gamepad, Color.White, size = 26.dp)
            }
            Spacer(Modifier.width(12.dp))
            // Weight 1f gives the text column whatever width is left after the 52dp badge and the
            // 12dp spacer, and maxLines = 1 keeps long game names from making one tile in a pair
            // taller than the other.
            Column(Modifier.weight(1f)) {
                Text(
                    game,
                    color = HHText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                )
                Spacer(Modifier.height(4.dp))
                Text("点击查看服务", color = HHText3, fontSize = 12.sp)
            }
        }
    }
}

// ===== 商品卡 =====
@Composable
internal fun GoodCard(good: Good, onClick: () -> Unit) {
    // The card fills the row width and the whole card is the click target.
    HHCard(
        Modifier
            .fillMaxWidth()
            .clickable { onClick() },
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // 左：渐变徽标
            Box(
                modifier = Modifier
                    .size(64.dp)
                    .clip(RoundedCornerShape(14.dp))
                    .background(Brush.horizontalGradient(listOf(HHGradStart2, HHGradientEnd))),
                contentAlignment = Alignment.Center,
            ) {
                HHIcon(HHIconKind.Gamepad, Color.White, size = 30.dp)
            }
            Spacer(Modifier.width(12.dp))
            // 右：标题、游戏、价格与销量
            Column(Modifier.weight(1f)) {
                // A blank title falls back to the placeholder, so a title of "  " still shows
                // "商品".
                Text(
                    good.title.ifBlank { "商品" },
                    color = HHText,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                )
                // The game line and its 4dp spacer are emitted together, so a good with a blank
                // game leaves no empty gap above the price row.
                if (good.game.isNotBlank()) {
                    Spacer(Modifier.height(4.dp))
                    Text(good.game, color = HHText3, fontSize = 12.sp)
                }
                Spacer(Modifier.height(8.dp))
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The price is shown through plain string conversion, with no rounding or
                    // currency formatting applied here.
                    Text(
                        "¥${good.price}",
                        color = HHGradientEnd,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    Text("已售 ${good.sales}", color = HHText3, fontSize = 12.sp)
                }
            }
        }
    }
}

// ===== 商品详情 =====
@Composable
fun GoodDetailScreen(nav: NavController, goodId: String) {
    // The cast throws ClassCastException if the application object is not a EvmelixApp.
    val app = LocalContext.current.applicationContext as EvmelixApp
    // viewModel() returns the ViewModel already held by the current owner, so the factory built
    // from app.session is only used the first time it is created.
    val vm: GoodsViewModel = viewModel(factory = GoodsViewModelFactory(app.session))

    // Each state is kept as a MutableState object and also read through a delegate, because the
    // callback and submit action receive the objects and write to them outside composition.
    // Recomposition then picks up the new values.
    val goodState = remember { mutableStateOf<Good?>(null) }
    val good by goodState
    // The index starts at 0, so the first option is preselected whenever the good has options.
    val optionState = remember { mutableStateOf(0) }
    var optionIndex by optionState
    val accountState = remember { mutableStateOf("") }
    var account by accountState
    val remarkState = remember { mutableStateOf("") }
    var remark by remarkState
    val submittingState = remember { mutableStateOf(false) }
    val submitting by submittingState
    val errState = remember { mutableStateOf("") }
    val err by errState

    // The share link depends only on goodId and is used both by the share button and by the detail
    // callback.
    val shareLink = "evmelix://goods?id=$goodId"
    val clipboard = LocalClipboardManager.current
    val ctx = LocalContext.current

    // Keyed on goodId, the fetch runs on first composition and again whenever goodId changes, and
    // the previous coroutine is cancelled. The result reaches the screen only through the callback
    // writing to goodState.
    LaunchedEffect(goodId) {
        vm.goodDetail(goodId, GoodDetailGoodCallback(goodState, goodId, shareLink))
    }

    Scaffold(
        topBar = {
            HHPageBar(
                "商品详情",
                GoodDetailBackAction(nav),
                {
                    HHShareButton(clipboard, shareLink, ctx)
                },
            )
        },
        containerColor = HHBackground,
    ) { padding ->
        val g = good
        if (g == null) {
            // Until goodState holds a Good, only a single skeleton bar is shown in the centre.
            Box(Modifier.fillMaxSize().padding(padding), contentAlignment = Alignment.Center) {
                HHSkeleton(Modifier.size(width = 120.dp, height = 16.dp), 8.dp)
            }
        } else {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
                    .background(HHBackground)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            ) {
                // 封面 + 标题 + 价格
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(180.dp)
                        .clip(RoundedCornerShape(18.dp))
                        .background(Brush.horizontalGradient(listOf(HHGradStart2, HHGradientEnd))),
                    contentAlignment = Alignment.Center,
                ) { HHIcon(HHIconKind.Gamepad, Color.White, size = 56.dp) }
                Spacer(Modifier.height(14.dp))
                Text(g.title, color = HHText, fontSize = 20.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(6.dp))
                Text("¥${g.price}", color = HHGradientEnd, fontSize = 24.sp, fontWeight = FontWeight.ExtraBold)
                Spacer(Modifier.height(10.dp))
                if (g.desc.isNotBlank()) {
                    Text(g.desc, color = HHText2, fontSize = 14.sp, lineHeight = 22.sp)
                }
                Spacer(Modifier.height(18.dp))
                // 规格选项
                if (g.options.isNotEmpty()) {
                    Text("选择规格", color = HHText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    Spacer(Modifier.height(8.dp))
                    // The row click and the radio button both set optionIndex = i, so tapping
                    // anywhere on a row selects it. The selected row gets an 8% accent tint and an
                    // accent border.
                    g.options.forEachIndexed { i, opt ->
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .clickable { optionIndex = i }
                                .background(
                                    if (optionIndex == i) HHGradientEnd.copy(alpha = 0.08f) else HHSurface2,
                                    RoundedCornerShape(12.dp),
                                )
                                .border(
                                    1.dp,
                                    if (optionIndex == i) HHGradientEnd else HHBorder,
                                    RoundedCornerShape(12.dp),
                                )
                                .padding(12.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            RadioButton(
                                selected = optionIndex == i,
                                onClick = { optionIndex = i },
                                colors = RadioButtonDefaults.colors(selectedColor = HHGradientEnd),
                            )
                            // The surcharge is appended only when add is above zero. A label "月卡"
                            // with add 5.0 shows "月卡  +¥5.0", while add 0.0 or below shows the
                            // label alone.
                            Text(
                                opt.label + if (opt.add > 0.0) "  +¥${opt.add}" else "",
                                color = HHText,
                                fontSize = 14.sp,
                            )
                        }
                        Spacer(Modifier.height(8.dp))
                    }
                }
                Spacer(Modifier.height(8.dp))
                HHInput(
                    account,
                    { account = it },
                    "游戏账号（选填）",
                )
                Spacer(Modifier.height(10.dp))
                HHInput(
                    remark,
                    { remark = it },
                    "备注（选填）",
                )
                Spacer(Modifier.height(16.dp))
                // The error hint appears only while errState is non-blank, and the submit action
                // is the part that fills it.
                if (err.isNotBlank()) {
                    HHHint(err, HintType.Error)
                }
                Spacer(Modifier.height(8.dp))
                // The label and enabled both follow submittingState, so the button cannot start a
                // second submission while one is still marked as running.
                HHGradientButton(
                    if (submitting) "提交中…" else "提交订单",
                    // The action reads the option, account and remark states at click time.
                    GoodDetailSubmitAction(
                        vm, g, submittingState, errState, optionState, accountState, remarkState, nav, goodId,
                    ),
                    enabled = !submitting,
                )
            }
        }
    }
}

/**
 * With no game selected it shows a grid of game tiles, and with a game selected it shows that
 * game's goods. A chip row above lets the user switch between the two modes, and the loading and
 * empty cases replace the body.
 */
@Composable
fun GoodsContent(modifier: Modifier = Modifier, nav: NavController, vm: GoodsViewModel) {
    val allGoods by vm.allGoods.collectAsState()
    val goods by vm.goods.collectAsState()
    val loading by vm.loading.collectAsState()
    // game == null 时显示游戏专区列表；选中某游戏后显示该游戏下的服务列表
    val gameState = remember { mutableStateOf<String?>(null) }
    var game by gameState
    // The list is recomputed only when allGoods changes. Blank names are dropped and distinct
    // keeps first-seen order, so games "A", "", "B", "A" give ["A", "B"].
    val games = remember(allGoods) {
        allGoods.map { it.game }.filter { it.isNotBlank() }.distinct()
    }

    // The Unit key makes loadAll run once when this content enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.loadAll() }
    // This also runs on first composition with game = null, so entering the screen triggers both
    // loadAll and loadGoods. Every later chip or tile selection reloads goods for the new value.
    LaunchedEffect(game) { vm.loadGoods(null, game) }

    Column(modifier.fillMaxSize().background(HHBackground)) {
        // 横向游戏列表
        LazyRow(
            contentPadding = PaddingValues(14.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The "全部游戏" chip clears the selection back to null rather than filtering on a game
            // of that name, so it returns to the zone grid.
            item(content = GoodsAllChipContent(gameState))
            // Chips are emitted by index, and each one gets the full games list and the shared
            // gameState so it can both show and change the selection.
            items(games.size, itemContent = GoodsChipItemContent(games, gameState))
        }
        // Skeletons appear only while loading with an empty list. A reload over existing goods
        // keeps the old list visible instead of flashing placeholders.
        if (loading && goods.isEmpty()) {
            Column(Modifier.fillMaxWidth().padding(14.dp)) {
                repeat(5) {
                    HHSkeleton(Modifier.fillMaxWidth().height(92.dp).padding(vertical = 6.dp), 14.dp)
                }
            }
        } else if (goods.isEmpty()) {
            // The action navigates to "main" and pops up to and including the existing "main"
            // entry, so the back stack does not end up with two copies of it.
            HHEmptyState(
                HHIconKind.Cart,
                if (game == null) "还没有上架任何游戏服务" else "「$game」暂无可用的服务",
                "去首页逛逛",
                { nav.navigate("main") { popUpTo("main") { inclusive = true } } },
            )
        } else if (game == null && games.isNotEmpty()) {
            // 游戏专区：每行两个
            Column(Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp)) {
                Spacer(Modifier.height(6.dp))
                Text("游戏专区", color = HHText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                Spacer(Modifier.height(12.dp))
                // chunked(2) groups names into rows of two. Five games give [[a, b], [c, d], [e]],
                // and the last row holds a single tile.
                games.chunked(2).forEach { pair ->
                    Row(
                        Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        // Setting game here switches this branch off on the next recomposition and
                        // triggers LaunchedEffect(game) to load that game's goods.
                        pair.forEach { g -> GameZoneTile(Modifier.weight(1f), g) { game = g } }
                        // 单个时补位，保持卡片宽度一致
                        if (pair.size == 1) Spacer(Modifier.weight(1f))
                    }
                    Spacer(Modifier.height(12.dp))
                }
            }
        } else {
            // 服务列表
            LazyColumn(
                contentPadding = PaddingValues(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // Items are given by index without keys, so each row's identity follows its
                // position in goods, and GoodItemContent receives the whole list and nav to build
                // row i.
                items(goods.size) { i ->
                    with(GoodItemContent(goods, nav)) { Item(i) }
                }
            }
        }
    }
}
