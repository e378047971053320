/*
 * Runs a periodic WorkManager job that calls GET me and turns the outcome into a WorkManager
 * result. enqueue schedules it once under the unique name heartbeat, and doWork skips the call
 * while no session token is stored.
 */
package com.evmelix.app.heartbeat

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import app.result.ApiCallWrapper
import app.result.SuccessResult
import com.evmelix.app.EvmelixApp
import com.evmelix.app.api.RetrofitClient
import java.util.concurrent.TimeUnit

/**
 * Periodic heartbeat: reports the signed-in session to the server through GET me.
 */
class HeartbeatWorker(context: Context, params: WorkerParameters) : CoroutineWorker(context, params) {
    override suspend fun doWork(): Result {
        val app = applicationContext as EvmelixApp
        // With no token there is nothing to report, and returning success keeps WorkManager from
        // retrying.
        if (app.session.token.isEmpty()) return Result.success()
        // Anything other than SuccessResult asks WorkManager to retry.
        return when (ApiCallWrapper.safeCall { RetrofitClient.api.me() }) {
            is SuccessResult -> Result.success()
            else -> Result.retry()
        }
    }

    companion object {
        fun enqueue(context: Context) {
            val request = PeriodicWorkRequestBuilder<HeartbeatWorker>(15, TimeUnit.MINUTES).build()
            // KEEP leaves an already scheduled heartbeat in place, so calling enqueue again does
            // not restart its 15-minute period.
            WorkManager.getInstance(context)
                .enqueueUniquePeriodicWork("heartbeat", ExistingPeriodicWorkPolicy.KEEP, request)
        }
    }
}
