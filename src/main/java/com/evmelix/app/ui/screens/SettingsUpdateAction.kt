/*
 * Opens the version's url with an ACTION_VIEW intent when it is not blank, ignoring any launch
 * failure, then clears updateInfo unless the update is forced.
 */
package com.evmelix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import com.evmelix.app.api.AppVersion

internal class SettingsUpdateAction(
    private val version: AppVersion,
    private val context: Context,
    private val forced: Boolean,
    private val updateInfo: MutableState<AppVersion?>,
) : () -> Unit {
    override fun invoke() {
        if (version.url.isNotBlank()) {
            try {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(version.url)))
            } catch (_: Exception) {
            }
        }
        // A forced update leaves updateInfo set.
        if (!forced) {
            updateInfo.value = null
        }
    }
}
