/*
 * Robolectric tests of the app shell. A failed signature check or an emulator-like build must lock
 * AppSecurityState, a plain start must reach the login screen, and the heartbeat work must be
 * queued once and reach /api/me with the session's bearer token.
 */
package com.evmelix.app

import android.os.Build
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.evmelix.app.heartbeat.HeartbeatWorker
import com.evmelix.app.security.AppSecurityState
import com.evmelix.app.security.EnvCheck
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowBuild
import org.robolectric.shadows.ShadowToast

class ShellTest : AppTestBase() {
    @Test
    fun startRefusesWithoutTheExpectedSignature() {
        AppSecurityState.INSTANCE.setSignatureValid(false)
        // setup() drives the activity through create, start and resume, so the refusal toast and
        // finishing state can be read right after.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("应用 integrity 校验失败，已停止运行", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
        assertTrue(AppSecurityState.INSTANCE.locked)
    }

    @Test
    fun rootShowsSplashThenLogin() {
        startApp()
        waitForText("登 录")
    }

    @Test
    fun heartbeatIsEnqueuedAndReportsTheSession() {
        signIn("alice@example.com")
        HeartbeatWorker.enqueue(app)
        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork("heartbeat").get()
        assertEquals(1, infos.size)
        assertTrue(infos[0].state != WorkInfo.State.CANCELLED)
        // Passes only once a request to /api/me has carried exactly this session's token as its
        // Bearer header.
        waitFor { server.lastAuthorization("/api/me") == "Bearer ${app.session.token}" }
    }

    @Test
    fun unsafeEnvironmentLocksTheApp() {
        ShadowBuild.setFingerprint("generic/sdk_gphone/emulator:15")
        AppSecurityState.INSTANCE.setEnvUnsafe(EnvCheck.isUnsafe())
        assertTrue(AppSecurityState.INSTANCE.locked)
        // Clears the emulator fingerprint so the release-keys case starts from a clean build.
        ShadowBuild.reset()
        ShadowBuild.setFingerprint("vendor/device/phone:15/user/release-keys")
        ShadowBuild.setTags("release-keys")
        AppSecurityState.INSTANCE.setEnvUnsafe(EnvCheck.isUnsafe())
        assertFalse(AppSecurityState.INSTANCE.locked)
    }
}
