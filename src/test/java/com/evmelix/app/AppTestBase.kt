package com.evmelix.app

import android.os.Handler
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.runtime.snapshots.ObserverHandle
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import com.evmelix.app.api.LoginRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.security.AppSecurityState
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.StandardTestDispatcher
import org.junit.Before
import org.junit.Rule
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import state.MaintenanceState
import stub.StubServer
import update.UpdateStore

/**
 * Runs the app's root against the backend stand-in, behind the integrity check: each test's own
 * call sets the signature flag, as the README's start does.
 */
@OptIn(ExperimentalTestApi::class)
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    // Writes to global snapshot state are applied from the main looper, as Compose's own global
    // snapshot manager does in the app: under Robolectric that manager's dispatcher does not
    // survive from one test to the next, and pending writes would keep the test from idling.
    @get:Rule(order = 0)
    val snapshots = object : ExternalResource() {
        private var observer: ObserverHandle? = null
        override fun before() {
            val main = Handler(Looper.getMainLooper())
            observer = Snapshot.registerGlobalWriteObserver { main.post { Snapshot.sendApplyNotifications() } }
            Snapshot.sendApplyNotifications()
        }
        override fun after() { observer?.dispose() }
    }

    // Composition coroutines (LaunchedEffect, rememberCoroutineScope) resume on the test's main
    // thread, as they do on the main thread in the app, not on OkHttp's threads.
    @get:Rule(order = 1)
    val compose = createAndroidComposeRule<ComponentActivity>(effectContext = StandardTestDispatcher())

    val app: EvmelixApp get() = ApplicationProvider.getApplicationContext()

    companion object {
        val server: StubServer by lazy {
            StubServer.start(0).also { System.setProperty("evmelix.api", it.baseUrl()) }
        }
    }

    @Before
    fun resetWorld() {
        server.reset()
        app.session.clear()
        AppSecurityState.INSTANCE.setSignatureValid(true)
        AppSecurityState.INSTANCE.setEnvUnsafe(false)
        MaintenanceState.maintenanceMessage.value = null
        UpdateStore.state.value = null
    }

    /** Signs in through the API and keeps the session, as the login screen does. */
    fun signIn(email: String, password: String = "123456") {
        val r = runBlocking { RetrofitClient.api.login(LoginRequest(email = email, password = password)) }
        app.session.save(r.token, r.user)
    }

    /** Hosts the app's root composable (MainContent.root). */
    fun startApp() {
        compose.runOnUiThread { Host.show(compose.activity) }
    }

    /** Waits for a condition while the main looper runs what the app posted to it. */
    fun waitFor(timeoutMs: Long = 20_000, condition: () -> Boolean) {
        compose.waitUntil(timeoutMs) {
            ShadowLooper.idleMainLooper()
            condition()
        }
    }

    fun waitForText(text: String, substring: Boolean = false, timeoutMs: Long = 20_000): SemanticsNodeInteraction {
        waitFor(timeoutMs) {
            compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()
        }
        return compose.onAllNodes(hasText(text, substring = substring), useUnmergedTree = true)[0]
    }

    fun clickText(text: String) {
        waitForText(text)
        compose.onAllNodesWithText(text, useUnmergedTree = false)[0].performClick()
    }

    /** True when no node shows [text] now. */
    fun gone(text: String) =
        compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isEmpty()

    fun waitGone(text: String, timeoutMs: Long = 20_000) = waitFor(timeoutMs) { gone(text) }

    /** The screen's only text field. */
    fun field() = compose.onNode(hasSetTextAction())

    /** Presses the system back button. */
    fun back() = compose.runOnUiThread { compose.activity.onBackPressedDispatcher.onBackPressed() }
}
