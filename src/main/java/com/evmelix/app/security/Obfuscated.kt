package com.evmelix.app.security

import com.evmelix.app.api.RetrofitClient

/**
 * Stand-in for the app's hidden values (NativeGuard's fallback; libguard is absent).
 * apiBase follows the same base-URL setting as RetrofitClient. The expected signing hash is
 * hidden and unknown here, so this gives none: no certificate matches and the check refuses.
 */
object Obfuscated {
    val apiBase: String get() = RetrofitClient.baseUrl.removeSuffix("/")

    val expectedSignatureSha256: String get() = ""
}
