/*
 * Exercises the customer's home feed, mall and goods detail against the stub's catalogue, signed
 * in as alice before each test. Most paths first dismiss the announcement dialog with 我知道了 and
 * then move by the visible texts of tabs, chips and cards. Ordering and tracking are checked on
 * the server side as well: the created order through the API, and the detail's track call through
 * the stub's record of tracked events.
 */
package com.evmelix.app

import android.content.ClipboardManager
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performTextInput
import com.evmelix.app.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast

/** Issue 9: home feed, mall and good detail with ordering, as a signed-in customer. */
// A tall screen, so the whole form is on screen and clicks land on it.
@Config(qualifiers = "w360dp-h1600dp")
class GoodsTest : AppTestBase() {

    @Before
    fun signInCustomer() = signIn("alice@example.com")

    private fun openDetailFromHome() {
        startApp()
        clickText("我知道了")
        clickText("王者荣耀 星耀→王者 上分")
        waitForText("商品详情")
    }

    @Test
    fun homeFeedShowsBannersGoodsAndAnnouncementOnce() {
        startApp()
        waitForText("新用户首单立减", substring = true)
        waitForText("王者荣耀上分特惠")
        waitForText("英雄联盟 黄金→铂金")
        // A banner for an offline activity is not shown.
        assertTrue(gone("已下线活动"))
        clickText("我知道了")
        clickText("商城")
        waitForText("全部游戏")
        clickText("大厅")
        waitForText("王者荣耀上分特惠")
        // Returning to 大厅 from the mall does not show the announcement again, so it is shown once.
        assertTrue(gone("我知道了"))
    }

    @Test
    fun searchBarOpensSearchAndCardsOpenHallAndMall() {
        startApp()
        clickText("我知道了")
        waitForText("搜索你喜欢的单子")
        // Index 0 is the first editable node on the home screen, the search bar.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("王者")
        waitForText("搜索")
        // Back returns from search to the home screen before the hall card is tried.
        back()
        clickText("抢单大厅")
        waitGone("老板发单 · 护航抢单")
        waitForText("抢单大厅")
        back()
        clickText("陪玩专区")
        waitForText("全部游戏")
    }

    @Test
    fun gameChipShowsOnlyThatGamesGoods() {
        startApp()
        clickText("我知道了")
        clickText("商城")
        waitForText("游戏专区")
        clickText("王者荣耀")
        waitGone("和平精英 王牌段位护航")
        waitForText("王者荣耀 陪玩一小时")
        waitForText("王者荣耀 星耀→王者 上分")
        assertTrue(gone("英雄联盟 黄金→铂金"))
    }

    @Test
    fun goodsCardOpensDetail() {
        startApp()
        clickText("我知道了")
        clickText("商城")
        clickText("英雄联盟")
        clickText("英雄联盟 黄金→铂金")
        waitForText("商品详情")
        waitForText("大师打手，稳定上分。")
    }

    @Test
    fun orderingWithOptionOpensUnpaidOrderAtPricePlusAdd() {
        openDetailFromHome()
        // The option label carries its surcharge. With g1 at 30, 30 + 10 gives the 40.0 checked
        // below.
        clickText("加急  +¥10.0")
        clickText("提交订单")
        waitForText("订单详情")
        waitForText("待支付")
        waitForText("¥40.0")
        // single also asserts that this is the customer's only order.
        val o = runBlocking { RetrofitClient.api.myOrders() }.list.single()
        assertEquals("unpaid", o.status)
        assertEquals("加急", o.option_label)
        assertEquals(40.0, o.price, 0.001)
    }

    @Test
    fun shareCopiesTheLink() {
        openDetailFromHome()
        clickText("分享")
        // The link is read from the system clipboard, and the toast confirms the copy.
        val clip = app.getSystemService(ClipboardManager::class.java)!!.primaryClip!!.getItemAt(0).text
        assertEquals("evmelix://goods?id=g1", clip.toString())
        assertEquals("商品链接已复制", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun detailLoadReachesTrack() {
        openDetailFromHome()
        // The track call arrives after the detail loads, so the test polls the stub's record
        // instead of checking at once.
        compose.waitUntil(10_000) { server.tracked().isNotEmpty() }
        // single asserts that exactly one track event was sent for one detail load.
        val t = server.tracked().single()
        assertEquals("goods", t["page_type"])
        assertEquals("g1", t["ref_id"])
    }
}
