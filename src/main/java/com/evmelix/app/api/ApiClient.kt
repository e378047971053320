package com.evmelix.app.api

/**
 * The app/version call under the name the settings screen uses.
 */
object ApiClient {
    object api {
        suspend fun checkUpdate(): AppVersion = RetrofitClient.api.appVersion("1.1.2")
    }
}
