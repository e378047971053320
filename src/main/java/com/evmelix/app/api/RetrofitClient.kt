/*
 * Builds the single ApiService shared by all callers on one OkHttp client, whose two interceptors
 * run in order. The first adds a Bearer header using the SessionManager passed to init. The second
 * peeks at JSON replies for a maintenance flag and posts a notice to the main thread. Because the
 * token is read on each request, init can come after the client is built. The base URL, however,
 * is fixed when api is first accessed.
 */
package com.evmelix.app.api

import android.os.Handler
import android.os.Looper

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import maintenance.MaintenanceNotice

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    const val BASE_URL = "https://203.0.113.10:3000/api/"

    /** 接口地址：JVM 系统属性 evmelix.api 指向本机（如后端替身），未设置时用 BASE_URL。 */
    val baseUrl: String get() = System.getProperty("evmelix.api") ?: BASE_URL

    /**
     * Stays null until init is called, so requests sent before then carry no Authorization header.
     */
    private var sessionManager: SessionManager? = null

    private val mainHandler = Handler(Looper.getMainLooper())
    private val gson = Gson()
    /** 有 token 时注入 Authorization 头。 */
    private val authInterceptor = Interceptor { chain ->
        val token = sessionManager?.token.orEmpty()
        val req = chain.request().newBuilder()
        if (token.isNotEmpty()) req.header("Authorization", "Bearer $token")
        chain.proceed(req.build())
    }

    /** 扫后台维护开关：JSON 响应体含 maintenance:true 时，触发维护提示。 */
    private val maintenanceInterceptor = Interceptor { chain ->
        val resp = chain.proceed(chain.request())
        val ct = resp.header("Content-Type").orEmpty()
        if (ct.contains("json", ignoreCase = true)) {
            try {
                // peekBody copies at most 256000 bytes without consuming the stream, so the
                // converter can still read the full body.
                val body = resp.peekBody(256000L).string()
                // This plain text check avoids a JSON parse for replies that never mention the
                // key.
                if (body.contains("\"maintenance\"")) {
                    val probe: MaintenanceProbe? = gson.fromJson(body, MaintenanceProbe::class.java)
                    if (probe?.maintenance == true) {
                        val msg = probe.message
                        // Interceptors run on OkHttp threads, so the notice is posted to the main
                        // looper.
                        mainHandler.post { showMaintenanceMessage(msg) }
                    }
                }
            } catch (e: Exception) {}
        }
        resp
    }
    /** RoutingInterceptor 用的静态入口，与上面两个拦截器共用同一实现。 */
    @JvmStatic fun interceptAuth(chain: Interceptor.Chain): Response = authInterceptor.intercept(chain)
    @JvmStatic fun interceptMaintenance(chain: Interceptor.Chain): Response = maintenanceInterceptor.intercept(chain)

    /** 维护探测：仅含 maintenance + message。 */
    data class MaintenanceProbe(val maintenance: Boolean = false, val message: String? = null)

    /** 显示维护提示。 */
    private fun showMaintenanceMessage(message: String?) {
        MaintenanceNotice.show(message)
    }

    private val okHttp = OkHttpClient.Builder()
        .addInterceptor(authInterceptor)
        .addInterceptor(maintenanceInterceptor)
        .connectTimeout(15, TimeUnit.SECONDS)
        .readTimeout(15, TimeUnit.SECONDS)
        .build()

    /** 注入会话管理器（提供 Bearer token） */
    fun init(sm: SessionManager) {
        sessionManager = sm
    }

    val api: ApiService by lazy {
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(okHttp)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
}
