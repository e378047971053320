/*
 * Covers the Mine tab and what opens from it: the profile header, each row's screen, nickname
 * editing, shop activation with a code, the update check, the terms and about dialogs, logout and
 * the dark-mode switch. openMine signs in, hosts the root, switches to 我的 and waits for the
 * guarantee notice 担保交易说明. That notice then marks leaving and returning to the page. The dark-mode
 * test restores light mode in a finally block, so the stored choice does not carry into later
 * tests.
 */
package com.evmelix.app

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.ui.components.applyDarkMode
import com.evmelix.app.ui.components.setDarkMode
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Issue 11: Mine, profile, opening a shop and settings. A tall screen shows every row without scrolling. */
@Config(qualifiers = "h1400dp")
class MineTest : AppTestBase() {

    private fun openMine(email: String = "alice@example.com") {
        signIn(email)
        startApp()
        clickText("我的")
        waitForText("担保交易说明")
    }

    /** The colour a text on the screen is drawn in, as its laid-out style says. */
    private fun colourOf(text: String): Color {
        // The GetTextLayoutResult action appends the text's layout to this list. The colour is the
        // one actually in the laid-out style.
        val layouts = mutableListOf<TextLayoutResult>()
        waitForText(text).performSemanticsAction(SemanticsActions.GetTextLayoutResult) { it(layouts) }
        return layouts.first().layoutInput.style.color
    }

    @Test
    fun mineShowsTheUserAndEachRowOpensItsScreen() {
        openMine()
        waitForText("小爱")
        waitForText("UID：10001 · 顾客")
        // Each pair is a row label and a text its target screen shows.
        val rows = listOf("我的钱包" to "钱包", "好友 / 私聊" to "好友", "消息 / 客服" to "消息",
            "全部" to "我的订单", "编辑资料" to "编辑资料", "设置" to "设置")
        for ((row, title) in rows) {
            clickText(row)
            // The notice vanishing first shows the row really left Mine, since a title such as 设置
            // could also match the row itself.
            waitGone("担保交易说明")
            waitForText(title)
            // Back must return to Mine before the next row can be clicked.
            back()
            waitForText("担保交易说明")
        }
    }

    @Test
    fun savingANewNicknameShowsIt() {
        openMine()
        clickText("编辑资料")
        waitGone("担保交易说明")
        waitForText("小爱")
        // The edit screen has one text field, and replacement overwrites the current nickname.
        field().performTextReplacement("小爱同学")
        clickText("保存")
        waitForText("担保交易说明")
        waitForText("小爱同学")
    }

    @Test
    fun openingAShopNeedsAValidCode() {
        openMine("bob@example.com")
        clickText("我要开店")
        // This first 确认 only agrees to open a shop. The code prompt follows.
        clickText("确认")
        waitForText("请输入激活码（卡密）")
        field().performTextInput("NO-SUCH-CODE")
        clickText("确认")
        // An unknown code is refused and the prompt stays, so the same field is reused below.
        waitForText("激活码无效")
        field().performTextReplacement("BOSS-30D-0001")
        clickText("确认")
        waitForText("老板功能已开通")
        // The role change is checked on the server through me(), not just on screen.
        assertEquals("boss", runBlocking { RetrofitClient.api.me() }.user.role)
    }

    @Test
    fun updateCheckSaysUpToDateOrOffersTheNewVersion() {
        openMine()
        clickText("设置")
        clickText("检查更新")
        // With the stub's default latest version the check reports up to date. The stub is then
        // switched to a newer one.
        waitForText("已是最新版本 v1.1.2")
        server.setLatestVersion("1.2.0", 0)
        clickText("检查更新")
        waitForText("发现新版本 v1.2.0")
        clickText("立即更新")
        // 立即更新 starts an activity whose data is the download link, read back through Robolectric's
        // shadow of the activity.
        assertEquals("https://example.com/evmelix-latest.apk", shadowOf(compose.activity).nextStartedActivity.dataString)
        waitGone("发现新版本 v1.2.0")
    }

    @Test
    fun aboutAndTermsDialogsOpen() {
        openMine()
        clickText("设置")
        clickText("服务条款")
        waitForText("用户服务协议")
        clickText("知道了")
        waitGone("用户服务协议")
        clickText("关于")
        waitForText("关于花航")
    }

    @Test
    fun logoutReturnsToLoginAndANewStartLandsThere() {
        openMine()
        clickText("设置")
        clickText("退出登录")
        clickText("退出")
        waitForText("欢迎回来")
        // Logout leaves the stored token as an empty string.
        assertEquals("", app.session.token)
        back()
        compose.waitForIdle()
        // After back, the settings screen is not reachable again from login.
        assertTrue(compose.onAllNodes(hasText("检查更新")).fetchSemanticsNodes().isEmpty())
        startApp()
        waitForText("欢迎回来")
    }

    /** Issue 6's job: the switch in Settings turns the screen's colours dark, and the choice survives a new start. */
    @Test
    fun darkModeChangesTheColoursAndStaysOnAfterANewStart() {
        try {
            openMine()
            clickText("设置")
            waitForText("当前为浅色 · 切换为深色")
            val light = colourOf("检查更新")
            clickText("深色模式")
            waitForText("当前为深色 · 夜间使用更舒适")
            val dark = colourOf("检查更新")
            // Text on the dark theme is lighter, so its luminance is higher than in light mode.
            assertTrue(dark.luminance() > light.luminance())
            // The stored choice is applied to the activity before the root is hosted again, in the
            // way a launch would apply it.
            compose.runOnUiThread { applyDarkMode(compose.activity) }
            startApp()
            clickText("我的")
            clickText("设置")
            waitForText("当前为深色 · 夜间使用更舒适")
            // The same colour after the new start shows the dark choice was kept.
            assertEquals(dark, colourOf("检查更新"))
        } finally {
            // Reset even when an assertion fails, so other tests start light.
            setDarkMode(app, false)
        }
    }
}
