package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.evmelix.app.api.AppVersion

// Closes the update dialog by clearing the fetched version info
internal fun clearUpdateInfo(updateInfo: MutableState<AppVersion?>) {
    // Null means there is no pending update to show.
    updateInfo.value = null
}
