/*
 * Drives the authentication screens through the composed UI against the stub server. It covers
 * start-up routing with and without a session, the optional and forced update dialogs, password
 * and code login, the reset dialog, registration and its local checks, and where each role lands.
 * Fields are found by their visible label, and verification codes are read back from the stub
 * server. Each test starts signed out, because the base class clears the session before it.
 */
package com.evmelix.app

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.evmelix.app.api.LoginRequest
import com.evmelix.app.api.RetrofitClient
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config

/** Issue 8: start-up, login, reset, register and role routing, through the screens. */
// A tall screen, so the whole form is on screen and clicks land on it.
@Config(qualifiers = "h1400dp")
class AuthTest : AppTestBase() {

    /**
     * Waits for the label to show, then types into the last editable node carrying that exact
     * text, for when more than one node matches.
     */
    private fun type(field: String, text: String) {
        waitForText(field)
        compose.onAllNodes(hasSetTextAction() and hasText(field)).onLast().performTextInput(text)
    }

    @Test
    fun firstStartWithoutSessionLandsOnLogin() {
        startApp()
        waitForText("欢迎回来")
        // 商城 only appears on the customer's main screen, so its absence confirms the start stopped
        // at login.
        assertTrue(gone("商城"))
    }

    @Test
    fun newerVersionShowsUpdateDialogThenLogin() {
        // With 0 as the second argument the dialog offers 稍后再说. The forced test below passes 1 and
        // gets no such button.
        server.setLatestVersion("1.2.0", 0)
        startApp()
        waitForText("发现新版本 v1.2.0")
        waitForText("建议更新到新版本，体验更流畅。")
        clickText("稍后再说")
        waitForText("欢迎回来")
    }

    @Test
    fun requiredVersionShowsForcedDialog() {
        server.setLatestVersion("2.0", 1)
        startApp()
        waitForText("当前版本已不可使用，请更新后继续使用。")
        // A forced update has no way to postpone it.
        assertTrue(gone("稍后再说"))
        clickText("立即更新")
        // After 立即更新 the forced dialog is still there and login never appears, so the app cannot
        // be used past it.
        compose.waitForIdle()
        waitForText("发现新版本 v2.0")
        assertTrue(gone("欢迎回来"))
    }

    @Test
    fun passwordLoginReachesMainAndWrongPasswordShowsServerMessage() {
        startApp()
        type("邮箱", "alice@example.com")
        type("密码", "654321")
        clickText("登 录")
        waitForText("邮箱或密码错误")
        // Index 1 is the second editable node, the password field. Only the wrong password is
        // replaced, and the email typed earlier stays.
        compose.onAllNodes(hasSetTextAction())[1].performTextReplacement("123456")
        clickText("登 录")
        waitForText("商城")
        assertTrue(app.session.token.isNotEmpty())
    }

    @Test
    fun malformedEmailIsRefusedLocally() {
        startApp()
        // Rejected on the device: no request is made, and no token is stored.
        type("邮箱", "a@b")
        type("密码", "123456")
        clickText("登 录")
        waitForText("邮箱格式不对")
        assertTrue(app.session.token.isEmpty())
    }

    @Test
    fun codeLoginWithIssuedCode() {
        startApp()
        type("邮箱", "bob@example.com")
        clickText("获取验证码")
        waitForText("验证码已发送，请查收邮箱")
        // codeFor looks up the code the stub issued for this email and purpose, and gives null
        // until one has been sent.
        val code = server.codeFor("bob@example.com", "login")
        assertNotNull(code)
        type("邮箱验证码", code)
        clickText("登 录")
        waitForText("商城")
        // The stored user id shows the code login signed in as this account, not as an earlier
        // one.
        assertEquals("u3", app.session.user?.id)
    }

    @Test
    fun resetDialogSendsResetCode() {
        startApp()
        clickText("忘记密码？")
        waitForText("发送重置链接")
        type("邮箱", "alice@example.com")
        clickText("发送重置链接")
        // The dialog's closing is the only sign on screen, so success is confirmed from the stub's
        // issued reset code first.
        waitFor { server.codeFor("alice@example.com", "reset") != null }
        waitGone("发送重置链接")
    }

    @Test
    fun registerWithCodeCreatesAccountAndLandsOnMain() {
        startApp()
        clickText("立即注册")
        type("昵称", "新人")
        type("邮箱", "new@example.com")
        clickText("重新发送")
        waitForText("验证码已发送，请查收邮箱")
        // The label calls the code optional, but the issued code is entered anyway.
        type("邮箱验证码（选填·未收到可不填）", server.codeFor("new@example.com", "register"))
        type("设置密码", "abcdef")
        type("确认密码", "abcdef")
        // Both consent boxes are ticked before submitting.
        clickText("我已阅读并同意")
        clickText("我已年满18周岁")
        clickText("注 册")
        waitForText("商城")
        assertEquals("新人", app.session.user?.nickname)
        // Logging in through the API with the new password shows the account was stored
        // server-side with the customer role.
        val r = runBlocking { RetrofitClient.api.login(LoginRequest(email = "new@example.com", password = "abcdef")) }
        assertEquals("customer", r.user.role)
    }

    @Test
    fun registerWithMismatchedPasswordsIsRefused() {
        startApp()
        clickText("立即注册")
        type("邮箱", "new@example.com")
        type("设置密码", "abcdef")
        type("确认密码", "abcdeg")
        clickText("注 册")
        waitForText("两次输入的密码不一致")
        // After a code is sent, the refusal still shows in place of the code-sent hint.
        clickText("重新发送")
        waitForText("验证码已发送，请查收邮箱")
        clickText("注 册")
        waitForText("两次输入的密码不一致")
        assertTrue(app.session.token.isEmpty())
    }

    @Test
    fun eachRoleLandsOnItsOwnMain() {
        // Each pass signs in as another role and hosts the root again, which replaces the previous
        // content view.
        for ((email, mark) in listOf(
            "boss@example.com" to "老板后台", "cs@example.com" to "客服工作台",
            "worker@example.com" to "抢单", "alice@example.com" to "商城",
        )) {
            signIn(email)
            startApp()
            waitForText(mark)
        }
        // The last pass signed in as the customer, so the worker's 抢单 mark is gone. This shows
        // each startApp replaced the earlier screen.
        assertTrue(gone("抢单"))
    }
}
