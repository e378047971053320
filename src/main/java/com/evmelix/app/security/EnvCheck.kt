/*
 * Reports whether the device looks rooted or emulated by checking build properties and known su
 * file paths; isUnsafe is true when either check matches.
 */
package com.evmelix.app.security

import android.os.Build
import java.io.File

/**
 * Root or emulator detection. The result only limits features (AppSecurityState.locked).
 */
object EnvCheck {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk",
        "/data/local/bin/su", "/data/local/xbin/su", "/system/sd/xbin/su",
    )

    fun isUnsafe(): Boolean = isRooted() || isEmulator()

    /**
     * orEmpty turns a null Build field into an empty string, so that check simply fails.
     */
    private fun isRooted(): Boolean =
        Build.TAGS.orEmpty().contains("test-keys") || suPaths.any { File(it).exists() }

    /**
     * Each test is a prefix, substring or equality match; for example, HARDWARE equal to ranchu
     * counts as an emulator.
     */
    private fun isEmulator(): Boolean =
        Build.FINGERPRINT.orEmpty().startsWith("generic") ||
            Build.FINGERPRINT.orEmpty().contains("emulator") ||
            Build.MODEL.orEmpty().contains("Emulator") ||
            Build.MODEL.orEmpty().contains("Android SDK built for") ||
            Build.HARDWARE.orEmpty().let { it == "goldfish" || it == "ranchu" } ||
            Build.PRODUCT.orEmpty().let { it.startsWith("sdk") || it.contains("emulator") }
}
