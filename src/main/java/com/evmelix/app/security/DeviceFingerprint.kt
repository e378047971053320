package com.evmelix.app.security

import android.content.Context
import android.provider.Settings
import java.security.MessageDigest
import java.util.UUID

/**
 * A stable device id: a hash of ANDROID_ID, or of an id made once and kept in the app's preferences.
 */
object DeviceFingerprint {
    fun get(context: Context): String {
        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val seed = if (!androidId.isNullOrBlank()) androidId else {
            val prefs = context.getSharedPreferences("device", Context.MODE_PRIVATE)
            prefs.getString("id", null) ?: UUID.randomUUID().toString().also { prefs.edit().putString("id", it).apply() }
        }
        return MessageDigest.getInstance("SHA-256").digest(seed.toByteArray())
            .joinToString("") { "%02x".format(it) }.take(16)
    }
}
