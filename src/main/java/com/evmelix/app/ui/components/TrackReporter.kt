/*
 * Sends fire-and-forget tracking events: track packs four strings into a JSON body and posts it
 * asynchronously to the /track path under the API base. One client with 10-second timeouts serves
 * every call, and callers get no result or error back.
 */
package com.evmelix.app.ui.components

import android.util.Log
import com.evmelix.app.security.Obfuscated
import java.io.IOException
import java.util.concurrent.TimeUnit
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import org.json.JSONObject

object TrackReporter {
    /**
     * Built once and shared, so all tracking requests reuse one connection pool.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .writeTimeout(10, TimeUnit.SECONDS)
        .build()

    fun track(pageType: String, refId: String, title: String, link: String) {
        try {
            val body = JSONObject().apply {
                put("page_type", pageType)
                put("ref_id", refId)
                put("title", title)
                put("link", link)
            }.toString()
            val req = Request.Builder()
                .url("${Obfuscated.apiBase}/track")
                .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
                .build()
            // enqueue runs the call on background threads, so track returns at once.
            client.newCall(req).enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) { /* 静默 */ }
                // Closing the unread response frees its connection for reuse.
                override fun onResponse(call: Call, response: Response) { response.close() }
            })
        } catch (e: Exception) {
            Log.w("TrackReporter", "track failed", e)
        }
    }
}
