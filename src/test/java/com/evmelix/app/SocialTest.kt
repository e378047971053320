/*
 * Compose UI tests of customer-service chat, friends, direct messages and user search. They sign
 * in as different seeded users in turn, so that one side's action can be checked from the other
 * side. In the seed data, alice is 小爱 with UID 10001, and bob is 小博 with UID 10003 and id u3.
 * befriendAliceAndBob goes through the API directly, so UI tests can start from an existing
 * friendship.
 */
package com.evmelix.app

import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.evmelix.app.api.FriendRequestReq
import com.evmelix.app.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

/** Issue 13: customer service, messages, friends, direct messages and search. */
class SocialTest : AppTestBase() {

    /**
     * The session is set before the app starts, then the tab is chosen.
     */
    private fun open(email: String, tab: String) {
        signIn(email)
        startApp()
        clickText(tab)
    }

    /** Makes alice and bob friends: a request each way counts as accepted. */
    private fun befriendAliceAndBob() {
        signIn("alice@example.com")
        runBlocking { RetrofitClient.api.friendRequest(FriendRequestReq("10003")) }
        signIn("bob@example.com")
        // Bob's reverse request completes the pair. Bob stays signed in afterwards, so callers
        // sign in again before opening screens.
        runBlocking { RetrofitClient.api.friendRequest(FriendRequestReq("10001")) }
    }

    /** Without friends, the messages hub's session tab offers the friends page. */
    private fun openFriends(email: String) {
        open(email, "消息")
        clickText("会话消息")
        clickText("添加好友")
        waitForText("我的好友")
    }

    private fun openDm(email: String, peer: String) {
        open(email, "消息")
        clickText("会话消息")
        clickText(peer)
        waitForText("私聊")
    }

    @Test
    fun csChatReachesTheWorkbenchAndTheReplyComesBack() {
        open("alice@example.com", "消息")
        clickText("在线客服")
        waitForText("你好，有什么可以帮你？")
        field().performTextInput("订单还没开始")
        clickText("发送")
        // The greeting placeholder going away shows the thread now holds a message. The field is
        // then expected to be cleared.
        waitGone("你好，有什么可以帮你？")
        waitForText("订单还没开始")
        field().assert(!hasText("订单还没开始"))

        // As the agent, the session is listed under the customer's nickname, 小爱 for alice.
        signIn("cs@example.com")
        startApp()
        waitForText("客服工作台")
        clickText("小爱")
        waitForText("会话")
        waitForText("订单还没开始")
        field().performTextInput("马上为您处理")
        clickText("回复")
        waitForText("马上为您处理")
        field().assert(!hasText("马上为您处理"))

        // Back as alice, the agent's reply must appear in her thread.
        open("alice@example.com", "消息")
        clickText("在线客服")
        waitForText("马上为您处理")
    }

    @Test
    fun messagesHubShowsTheOfficialEntryAndFriendSessions() {
        befriendAliceAndBob()
        open("alice@example.com", "消息")
        waitForText("在线客服")
        waitForText("有任何问题，点击联系在线客服")
        clickText("会话消息")
        waitForText("小博")
        waitForText("顾客")
    }

    @Test
    fun friendRequestByUidAcceptedByTheOtherListsBoth() {
        openFriends("alice@example.com")
        waitForText("还没有好友，点右上角添加")
        clickText("＋")
        field().performTextInput("10003")
        clickText("确定")
        // The dialog closing is the success signal. On failure it stays open, as the next test
        // checks.
        waitGone("确定")

        openFriends("bob@example.com")
        waitForText("好友申请")
        clickText("同意")
        waitGone("好友申请")
        waitForText("小爱")
        signIn("alice@example.com")
        // Read through the API as alice: bob (u3) must be her only friend.
        assertEquals(listOf("u3"), runBlocking { RetrofitClient.api.friends() }.friends.map { it.id })
    }

    @Test
    fun aFailedFriendRequestShowsTheServerErrorInTheDialog() {
        openFriends("alice@example.com")
        clickText("＋")
        // 10001 is alice's own UID, so the request must be refused.
        field().performTextInput("10001")
        clickText("确定")
        waitForText("不能添加自己为好友")
        // 确定 still showing means the dialog stayed open beside the error.
        waitForText("确定")
    }

    @Test
    fun aDirectMessageShowsInBothThreads() {
        befriendAliceAndBob()
        openDm("alice@example.com", "小博")
        waitForText("还没有聊天记录，发条消息打个招呼吧")
        field().performTextInput("晚上一起开黑")
        clickText("发送")
        waitGone("还没有聊天记录，发条消息打个招呼吧")
        waitForText("晚上一起开黑")

        // The same message must appear in bob's thread with alice.
        openDm("bob@example.com", "小爱")
        waitForText("晚上一起开黑")
    }

    @Test
    fun searchFindsTheUserWhoseRowAddsAFriendAndOpensTheDm() {
        openSearch()
        field().performTextInput("小博")
        search()
        clickText("加好友")
        // Success of the friend request is seen only through the toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "已发送好友申请" }
        // The row's subtitle shows UID, role and online state. Tapping it opens an empty thread
        // with bob.
        clickText("UID 10003 · 顾客 · 离线")
        waitForText("还没有聊天记录，发条消息打个招呼吧")
    }

    @Test
    fun anEmptySearchAsksForAKeyword() {
        openSearch()
        search()
        waitForText("请输入搜索关键词")
    }

    /** Typing into the home search bar opens search. */
    private fun openSearch() {
        signIn("alice@example.com")
        startApp()
        clickText("我知道了")
        // The first text field on home is the search bar, and one typed character is what opens
        // search.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("小")
        waitForText("输入昵称或 UID，找护航、找好友")
        waitGone("搜索你喜欢的单子")
    }

    /**
     * Text alone could match a non-clickable label reading 搜索, so the click action narrows the
     * match to the button.
     */
    private fun search() = compose.onNode(hasText("搜索") and hasClickAction()).performClick()
}
