/*
 * Hashes each signing certificate of the app's own package with SHA-256 and compares the hex with
 * NativeGuard's expected hash. A match also marks the signature valid in AppSecurityState.
 */
package com.evmelix.app.security

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import java.security.MessageDigest

/**
 * Compares the SHA-256 of the package's signing certificate with the expected hash.
 */
object SignatureVerifier {
    fun verify(activity: Activity): Boolean {
        // Colons are stripped, so AB:CD form matches the plain hex digest; case is ignored.
        val expected = NativeGuard.INSTANCE.expectedSigHash().replace(":", "")
        val valid = expected.isNotEmpty() && certificates(activity).any { cert ->
            MessageDigest.getInstance("SHA-256").digest(cert)
                .joinToString("") { "%02x".format(it) }.equals(expected, ignoreCase = true)
        }
        // Only a match sets the flag, and a failed check leaves it unchanged.
        if (valid) AppSecurityState.INSTANCE.setSignatureValid(true)
        return valid
    }

    @Suppress("DEPRECATION")
    private fun certificates(activity: Activity): List<ByteArray> = try {
        val pm = activity.packageManager
        // API 28 and up read signingInfo; older releases use the deprecated signatures field.
        val signatures = if (Build.VERSION.SDK_INT >= 28) {
            pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                .signingInfo?.apkContentsSigners
        } else {
            pm.getPackageInfo(activity.packageName, PackageManager.GET_SIGNATURES).signatures
        }
        signatures.orEmpty().map { it.toByteArray() }
    } catch (e: PackageManager.NameNotFoundException) {
        emptyList()
    }
}
