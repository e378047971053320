package com.evmelix.app

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performSemanticsAction
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.security.AppSecurityState
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Issue 12: the boss console, on a tall screen so that its sections are composed. */
@Config(qualifiers = "h1400dp")
class BossTest : AppTestBase() {

    private fun openConsole() {
        signIn("boss@example.com")
        startApp()
        waitForText("老板后台")
    }

    /** Opens the console once its boss functions show (from the overview on). */
    private fun openUsableConsole() {
        openConsole()
        waitForText("经营概览")
    }

    /** Scrolls the console's list to item [index] and waits until [text] in it is composed. */
    private fun scrollTo(index: Int, text: String) {
        compose.onNode(hasScrollToIndexAction()).performScrollToIndex(index)
        waitForText(text, substring = true)
    }

    /** Clicks a button by its text, also while it is composed below the small test window. */
    private fun tap(text: String) = compose.onAllNodesWithText(text)[0].performSemanticsAction(SemanticsActions.OnClick)

    private fun field(text: String) = compose.onNode(hasSetTextAction() and hasText(text, substring = true))

    @Test
    fun aBossLandsOnTheConsole() {
        openConsole()
        waitForText("卡密有效期")
        waitForText("店铺信息")
        waitForText("星辰代练")
    }

    @Test
    fun activatingWithACodeShowsTheCountdown() {
        // bob's stored profile says boss, but the server has no active shop for him yet.
        signIn("bob@example.com")
        app.session.save(app.session.token, app.session.user!!.copy(role = "boss"))
        startApp()
        waitForText("店铺未激活")
        field("激活码").performTextInput("BOSS-30D-0001")
        clickText("激活店铺")
        waitForText("卡密有效期")
        waitGone("店铺未激活")
        waitForText("天", substring = true)
    }

    @Test
    fun theOverviewStatsShow() {
        openConsole()
        waitForText("经营概览")
        waitForText("revenue")
        waitForText("workers")
    }

    @Test
    fun savedShopInfoStaysAfterReload() {
        openConsole()
        waitForText("星辰代练")
        field("星辰代练").performTextReplacement("月光代练")
        tap("保存店铺")
        waitForText("店铺已保存")
        assertEquals("月光代练", runBlocking { RetrofitClient.api.bossShop() }.shop.cfg.name)
        startApp()
        waitForText("月光代练")
    }

    @Test
    fun addingAWorkerByEmailListsTheWorker() {
        openUsableConsole()
        scrollTo(4, "护航管理（1）")
        tap("+ 添加护航")
        waitForText("新增商家")
        // A blank email is ignored and the dialog stays open.
        val confirm = compose.onNode(hasText("创建") and hasAnyAncestor(isDialog()))
        confirm.performClick()
        waitForText("护航邮箱/账号")
        field("护航邮箱").performTextInput("bob@example.com")
        waitForText("bob@example.com")
        confirm.performClick()
        waitGone("新增商家")
        waitForText("护航管理（2）")
        waitForText("bob@example.com")
    }

    @Test
    fun removingAWorkerTakesHimOffTheShop() {
        openUsableConsole()
        scrollTo(4, "护航管理（1）")
        waitForText("阿强打手")
        tap("删除")
        waitForText("护航管理（0）")
        waitGone("阿强打手")
        assertTrue(runBlocking { RetrofitClient.api.bossWorkers() }.list.none { it.email == "worker@example.com" })
    }

    @Test
    fun creatingACouponNeedsANumericAmount() {
        openUsableConsole()
        scrollTo(5, "面额（元）")
        field("优惠券名称").performTextInput("新人券")
        field("面额（元）").performTextInput("五元")
        tap("创建")
        // Messages show at the top of the console.
        scrollTo(0, "面额有误")
        scrollTo(5, "五元")
        field("五元").performTextReplacement("5")
        tap("创建")
        scrollTo(0, "优惠券已创建")
    }

    @Test
    fun whileLockedTheBossFunctionsStayHidden() {
        AppSecurityState.INSTANCE.setEnvUnsafe(true)
        openConsole()
        waitFor { server.lastAuthorization("/api/boss/overview") != null }
        compose.waitForIdle()
        for (hidden in listOf("卡密有效期", "经营概览", "店铺信息", "护航管理", "发优惠券")) {
            assertTrue(hidden, compose.onAllNodes(hasText(hidden, substring = true), useUnmergedTree = true).fetchSemanticsNodes().isEmpty())
        }
    }
}
