/*
 * Builds the customer's home tab from four flows of GoodsViewModel (banners, goods, loading and
 * announcement) and asks the view model to load once when the tab enters composition. The list
 * runs in a fixed order: header, banners and the two entry cards always come first. After them
 * come the goods in rows of two, or, when there are no goods and loading has finished, a single
 * empty item. The announcement dialog is drawn outside the list, and the caller's annShown flag
 * decides whether it still shows. Both search callbacks ignore the typed text and only open the
 * search page.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.evmelix.app.api.Good
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHGradStart2
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHIcon
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HHText3

/**
 * The customer's home tab: header with search, banners, the hall and mall cards, then goods two a
 * row. The announcement shows once as a dialog, until onAnnShown marks it seen.
 */
@Composable
fun HomeFeed(
    modifier: Modifier,
    nav: NavController,
    vm: GoodsViewModel,
    onGoHall: () -> Unit,
    onGoMall: () -> Unit,
    annShown: Boolean,
    onAnnShown: () -> Unit,
) {
    // The State object itself, not its value, is handed to HomeFeedBanners, so this composable
    // does not read the banner list.
    val banners = vm.banners.collectAsState()
    val goods by vm.goods.collectAsState()
    val loading by vm.loading.collectAsState()
    val announcement by vm.announcement.collectAsState()
    // The Unit key runs loadHome only when HomeFeed enters composition, not on each recomposition.
    LaunchedEffect(Unit) { vm.loadHome() }

    // Pairs goods for the two-column rows; for example, five goods give rows [2, 2, 1], so
    // rows.size is 3 and the last row holds one card.
    val rows = goods.chunked(2)
    LazyColumn(modifier.fillMaxSize().background(HHBackground)) {
        item { HomeFeedHeader(nav)(this) }
        item { HomeFeedBanners(banners, nav)(this) }
        item { HomeFeedCardsItem(HomeFeedGoHall(onGoHall), HomeFeedGoMall(onGoMall))(this) }
        // With no goods, the empty item appears only once loading is false; while loading, nothing
        // follows the entry cards.
        if (rows.isNotEmpty()) {
            // Each lazy item gets the row index and looks up its pair in rows.
            items(rows.size) { HomeFeedGoodsItem(rows, nav)(this, it) }
        } else if (!loading) {
            item { HomeFeedEmptyItem(onGoMall)(this) }
        }
    }

    // A local copy is needed because a delegated property cannot be smart-cast to non-null.
    val text = announcement
    // The dialog stays until the caller passes annShown as true; a null announcement never shows.
    if (text != null && !annShown) {
        // Only the button closes it; a tap outside does nothing.
        AlertDialog(
            onDismissRequest = HomeFeedAnnouncementNoDismiss,
            confirmButton = { TextButton(onAnnShown) { Text("我知道了", color = HHGradientEnd) } },
            text = { Text(text, color = HHText2, fontSize = 14.sp, lineHeight = 22.sp) },
            shape = RoundedCornerShape(18.dp),
            containerColor = HHSurface,
        )
    }
}

/** One of the two entry cards under the banners. */
@Composable
internal fun HomeEntryCard(
    icon: HHIconKind,
    title: String,
    subtitle: String,
    background: Brush,
    accent: Color,
    onClick: () -> Unit,
) {
    // Clip comes before background so the brush follows the rounded corners. Clickable comes
    // before padding so the padded area also takes taps.
    Column(
        Modifier.fillMaxWidth().clip(RoundedCornerShape(18.dp)).background(background)
            .clickable { onClick() }.padding(14.dp)
    ) {
        HHIcon(icon, tint = accent, size = 26.dp)
        Spacer(Modifier.height(8.dp))
        Text(title, color = accent, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(2.dp))
        // The subtitle keeps to one line and is a faded 70% alpha version of the accent colour.
        Text(subtitle, color = accent.copy(alpha = 0.7f), fontSize = 12.sp, maxLines = 1)
    }
}

/** A half-width goods card of the home feed. */
@Composable
internal fun GoodWaterfallCard(good: Good, onClick: () -> Unit) {
    // The 12.dp argument is passed to HHCard together with the clickable modifier, so the whole
    // card is the tap target.
    HHCard(Modifier.fillMaxWidth().clickable { onClick() }, 12.dp) {
        Box(
            Modifier.fillMaxWidth().height(96.dp).clip(RoundedCornerShape(12.dp))
                .background(Brush.horizontalGradient(listOf(HHGradStart2, HHGradientEnd))),
            contentAlignment = Alignment.Center,
        ) { HHIcon(HHIconKind.Gamepad, Color.White, size = 32.dp) }
        Spacer(Modifier.height(8.dp))
        // A blank title falls back to "商品", so the card never shows an empty heading.
        Text(
            good.title.ifBlank { "商品" }, color = HHText, fontSize = 14.sp, fontWeight = FontWeight.SemiBold,
            maxLines = 2, overflow = TextOverflow.Ellipsis,
        )
        // The game line is skipped when blank, which makes cards in the same row differ in height.
        if (good.game.isNotBlank()) Text(good.game, color = HHText3, fontSize = 11.sp)
        Spacer(Modifier.height(6.dp))
        // The price is interpolated as it is, with no rounding or formatting.
        Text("¥${good.price}", color = HHGradientEnd, fontSize = 16.sp, fontWeight = FontWeight.ExtraBold)
        Text("已售 ${good.sales}", color = HHText3, fontSize = 11.sp)
    }
}

/** The home search bar's typing: opens the search page. */
internal class HomeFeedSearchChange(private val nav: NavController) : (String) -> Unit {
    /**
     * The query is ignored: any keystroke opens the search page.
     */
    override fun invoke(q: String) = OpenSearchAction(nav)()
}

/** The home search bar's submit: opens the search page. */
internal class HomeFeedSearchSubmit(private val nav: NavController) : (String) -> Unit {
    override fun invoke(q: String) = OpenSearchAction(nav)()
}
