/*
 * Fetches version information from the API, sending the installed app's version name as the
 * argument.
 */
package com.evmelix.app.ui.screens

import com.evmelix.app.BuildConfig
import com.evmelix.app.api.AppVersion
import com.evmelix.app.api.RetrofitClient

internal suspend fun CheckUpdateVersionFetch(): AppVersion {
    return RetrofitClient.api.appVersion(BuildConfig.VERSION_NAME)
}
