package com.evmelix.app.api

import com.evmelix.app.BuildConfig

/**
 * The app/version call under the name the settings screen uses.
 */
object ApiClient {
    object api {
        suspend fun checkUpdate(): AppVersion = RetrofitClient.api.appVersion(BuildConfig.VERSION_NAME)
    }
}
