/*
 * Checks the session and API layer against the stub server. A view-model login is persisted, so a
 * fresh SessionManager reads it back, and clearing it empties the token and the user. Requests
 * carry a bearer header. Server error bodies and connection failures become ErrorResult texts,
 * while a cancelled call yields no result. The server's maintenance flag raises an overlay that
 * the retry button dismisses.
 */
package com.evmelix.app

import app.result.ApiCallWrapper
import app.result.ErrorResult
import com.evmelix.app.api.LoginRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import com.evmelix.app.ui.screens.AuthUiState
import com.evmelix.app.ui.screens.AuthViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.ServerSocket

class ApiTest : AppTestBase() {
    @Test
    fun loginSessionSurvivesRestartAndLogoutClearsIt() {
        val vm = AuthViewModel(app.session)
        vm.login("alice@example.com", "123456")
        // waitFor idles the main looper between polls, so the login coroutine can post its result
        // and leave Loading.
        waitFor { vm.state.value !is AuthUiState.Loading }
        assertEquals(AuthUiState.Success("customer"), vm.state.value)
        // A new SessionManager reads stored values rather than app.session's fields, so matching
        // values show the login was persisted.
        val again = SessionManager(app)
        assertEquals("alice@example.com", again.user?.email)
        assertEquals(app.session.token, again.token)
        again.clear()
        // After clear, the token reads back as an empty string rather than null.
        assertEquals("", SessionManager(app).token)
        assertNull(SessionManager(app).user)
    }

    @Test
    fun requestsCarryTheBearerToken() {
        signIn("alice@example.com")
        runBlocking { ApiCallWrapper.safeCall { RetrofitClient.api.me() } }
        assertEquals("Bearer ${app.session.token}", server.lastAuthorization("/api/me"))
    }

    @Test
    fun errorBodyAndNetworkFailureBecomeTheirTexts() {
        val bad = runBlocking {
            ApiCallWrapper.safeCall { RetrofitClient.api.login(LoginRequest("alice@example.com", "wrong")) }
        }
        assertEquals(ErrorResult("邮箱或密码错误"), bad)
        // Binding port 0 takes a free port, and closing the socket at once leaves nothing
        // listening, so the call below fails to connect.
        val port = ServerSocket(0).use { it.localPort }
        val down = runBlocking {
            ApiCallWrapper.safeCall { OkHttpClient().newCall(Request.Builder().url("http://127.0.0.1:$port/").build()).execute() }
        }
        assertEquals(ErrorResult("网络异常，请检查网络连接"), down)
        // A cancelled call ends its coroutine; it does not come back as an error result.
        var cancelled: Any? = null
        runBlocking {
            val job = launch { cancelled = ApiCallWrapper.safeCall { delay(10_000) } }
            // yield lets the launched job start and suspend in delay before it is cancelled.
            yield()
            job.cancel()
            job.join()
        }
        assertNull(cancelled)
    }

    @Test
    fun maintenanceShowsTheOverlayAndRetryClearsIt() {
        server.setMaintenance(true, "停机升级中")
        startApp()
        waitForText("停机升级中")
        // Maintenance is switched off before the click, so the retry finds the server healthy.
        server.setMaintenance(false, "")
        clickText("重试")
        waitGone("停机升级中")
        waitForText("登 录")
    }
}
