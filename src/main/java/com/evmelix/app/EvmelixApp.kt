package com.evmelix.app

import android.app.Application
import androidx.work.Configuration
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager

class EvmelixApp : Application(), Configuration.Provider {
    lateinit var session: SessionManager
        private set

    // WorkManager starts on demand from this configuration (the heartbeat).
    override val workManagerConfiguration: Configuration get() = Configuration.Builder().build()

    override fun onCreate() {
        super.onCreate()
        session = SessionManager(this)
        // Requests carry the session's Bearer token from here on.
        RetrofitClient.init(session)
    }
}
