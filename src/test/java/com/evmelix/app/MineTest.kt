package com.evmelix.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.ui.components.applyDarkMode
import com.evmelix.app.ui.components.setDarkMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** Issue 11: Mine, profile, opening a shop and settings. */
class MineTest : AppTestBase() {

    private fun openMine(email: String = "alice@example.com") {
        signIn(email)
        startApp()
        clickText("我的")
        waitForText("担保交易说明")
    }

    private fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }

    /** Scrolls a row of a scrolling page into view and taps it (the test screen is small). */
    private fun tap(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text)[0].performScrollTo().performClick()
    }

    private fun field() = compose.onNode(hasSetTextAction())

    /** Luminance of the page background, left of the cards, half-way down. */
    private fun backgroundLuminance(): Float {
        compose.waitForIdle()
        val img = compose.onRoot().captureToImage().asAndroidBitmap()
        return Color(img.getPixel(3, img.height / 2)).luminance()
    }

    @Test
    fun mineShowsTheUserAndEachRowOpensItsScreen() {
        openMine()
        waitForText("小爱")
        waitForText("UID：10001 · 顾客")
        val rows = listOf("我的钱包" to "钱包", "好友 / 私聊" to "好友", "消息 / 客服" to "消息",
            "全部" to "我的订单", "编辑资料" to "编辑资料", "设置" to "设置")
        for ((row, title) in rows) {
            tap(row)
            waitGone("担保交易说明")
            waitForText(title)
            back()
            waitForText("担保交易说明")
        }
    }

    @Test
    fun savingANewNicknameShowsIt() {
        openMine()
        tap("编辑资料")
        waitGone("担保交易说明")
        waitForText("小爱")
        field().performTextReplacement("小爱同学")
        tap("保存")
        waitForText("担保交易说明")
        waitForText("小爱同学")
    }

    @Test
    fun openingAShopNeedsAValidCode() {
        openMine("bob@example.com")
        tap("我要开店")
        clickText("确认")
        waitForText("请输入激活码（卡密）")
        field().performTextInput("NO-SUCH-CODE")
        clickText("确认")
        waitForText("激活码无效")
        field().performTextReplacement("BOSS-30D-0001")
        clickText("确认")
        waitForText("老板功能已开通")
        assertEquals("boss", runBlocking { RetrofitClient.api.me() }.user.role)
    }

    @Test
    fun updateCheckSaysUpToDateOrOffersTheNewVersion() {
        openMine()
        tap("设置")
        tap("检查更新")
        waitForText("已是最新版本 v1.1.2")
        server.setLatestVersion("1.2.0", 0)
        tap("检查更新")
        waitForText("发现新版本 v1.2.0")
        clickText("立即更新")
        assertEquals("https://example.com/evmelix-latest.apk", shadowOf(compose.activity).nextStartedActivity.dataString)
        waitGone("发现新版本 v1.2.0")
    }

    @Test
    fun aboutAndTermsDialogsOpen() {
        openMine()
        tap("设置")
        tap("服务条款")
        waitForText("用户服务协议")
        clickText("知道了")
        waitGone("用户服务协议")
        tap("关于")
        waitForText("关于花航")
    }

    @Test
    fun logoutReturnsToLoginAndANewStartLandsThere() {
        openMine()
        tap("设置")
        tap("退出登录")
        clickText("退出")
        waitForText("欢迎回来")
        assertEquals("", app.session.token)
        back()
        compose.waitForIdle()
        assertTrue(compose.onAllNodes(hasText("检查更新")).fetchSemanticsNodes().isEmpty())
        startApp()
        waitForText("欢迎回来")
    }

    /** Issue 6's job: the switch in Settings darkens the screen, and the choice survives a new start. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun darkModeChangesTheColoursAndStaysOnAfterANewStart() {
        try {
            openMine()
            tap("设置")
            waitForText("当前为浅色 · 切换为深色")
            val light = backgroundLuminance()
            tap("深色模式")
            waitForText("当前为深色 · 夜间使用更舒适")
            assertTrue(backgroundLuminance() < light)
            compose.runOnUiThread { applyDarkMode(compose.activity) }
            startApp()
            clickText("我的")
            tap("设置")
            waitForText("当前为深色 · 夜间使用更舒适")
            assertTrue(backgroundLuminance() < light)
        } finally {
            setDarkMode(app, false)
        }
    }
}
