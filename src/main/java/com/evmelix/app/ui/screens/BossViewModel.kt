/*
 * Holds the boss screen's state as flows and runs its server actions. Each action calls the API
 * through ApiCallWrapper.safeCall and maps the result to a toast message or to error text.
 * Activating, adding a worker and removing a worker then call load(). load() fetches status, shop,
 * workers and overview in turn and refreshes every flow they feed. The shop text fields go both
 * ways: load() fills them, the UI edits them, and saveShop() sends them back.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.AddWorkerRequest
import com.evmelix.app.api.BossActivateRequest
import com.evmelix.app.api.CouponCreateRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import com.evmelix.app.api.WorkerItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 老板端 ViewModel：激活状态、员工列表、店铺信息、概览。
 */
class BossViewModel(private val session: SessionManager) : ViewModel() {

    /**
     * Only load() toggles this. The other actions run without a loading indicator.
     */
    private val _loading = MutableStateFlow(false); val loading: StateFlow<Boolean> = _loading
    /**
     * Public and mutable, so the UI can clear these after showing them. load() resets error to
     * blank before it fetches anything.
     */
    val error = MutableStateFlow("")
    val toast = MutableStateFlow("")

    private val _workers = MutableStateFlow(emptyList<WorkerItem>())
    val workers: StateFlow<List<WorkerItem>> = _workers
    /**
     * These four fields are overwritten by every successful shop fetch in load(). Unsaved edits
     * are lost when any action triggers a reload.
     */
    val shopName = MutableStateFlow("")
    val shopDesc = MutableStateFlow("")
    val wx = MutableStateFlow("")
    val qq = MutableStateFlow("")
    private val _stats = MutableStateFlow<Map<String, Any>>(emptyMap())
    val stats: StateFlow<Map<String, Any>> = _stats
    private val _activated = MutableStateFlow(false); val activated: StateFlow<Boolean> = _activated
    private val _remaining = MutableStateFlow(0L); val remaining: StateFlow<Long> = _remaining
    private val _expiresAt = MutableStateFlow(0L); val expiresAt: StateFlow<Long> = _expiresAt

    /**
     * On success, activated is set to true at once. The load() that follows then replaces it with
     * the server's status.
     */
    fun activate(code: String, deviceId: String? = null) {
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.bossActivate(BossActivateRequest(code, deviceId))
            }) {
                is SuccessResult -> { toast.value = "激活成功"; _activated.value = true; load() }
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
        }
    }

    fun addWorker(email: String) {
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.bossAddWorker(AddWorkerRequest(email))
            }) {
                is SuccessResult -> { toast.value = "已邀请"; load() }
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
        }
    }

    /**
     * Unlike the other actions, the toast here shows the message text returned by the server.
     */
    fun delWorker(email: String) {
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.bossRemoveWorker(mapOf("email" to email))
            }) {
                is SuccessResult -> { toast.value = r.data.msg; load() }
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
        }
    }

    /**
     * A created coupon changes none of the flows held here, so no reload follows.
     */
    fun createCoupon(title: String, amount: Double) {
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.bossCreateCoupon(CouponCreateRequest(title, amount))
            }) {
                is SuccessResult -> toast.value = "优惠券已创建"
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
        }
    }

    /**
     * Loading is set to true and error is cleared before the coroutine starts, so observers see
     * the change at once. The four calls run one after another, and a failure does not skip the
     * later ones. Loading returns to false only after all four have finished.
     */
    fun load() {
        _loading.value = true; error.value = ""
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.bossStatus() }) {
                is SuccessResult -> {
                    _activated.value = r.data.activated
                    // Integer division by 1000 truncates. For example, 90_500 becomes 90.
                    _remaining.value = r.data.remaining / 1000
                    _expiresAt.value = r.data.expiresAt / 1000
                }
                is ErrorResult -> if (error.value.isBlank()) error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            // A failed shop fetch leaves whatever text is already in the fields, including the
            // user's unsaved edits.
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.bossShop() }) {
                is SuccessResult -> {
                    shopName.value = r.data.shop.cfg.name
                    shopDesc.value = r.data.shop.cfg.desc
                    wx.value = r.data.shop.cfg.service_wx
                    qq.value = r.data.shop.cfg.service_qq
                }
                is ErrorResult -> if (error.value.isBlank()) error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            // A successful response replaces the whole worker list. It is not merged with the
            // previous one.
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.bossWorkers() }) {
                is SuccessResult -> _workers.value = r.data.list
                is ErrorResult -> if (error.value.isBlank()) error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            // The stats map is stored exactly as the server returns it, with no checks on its
            // keys.
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.bossOverview() }) {
                is SuccessResult -> _stats.value = r.data.stats
                is ErrorResult -> if (error.value.isBlank()) error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            _loading.value = false
        }
    }

    fun saveShop() {
        viewModelScope.launch {
            // The body is a snapshot of the fields taken when the coroutine runs. Edits made after
            // that are not sent.
            val body = mapOf(
                "name" to shopName.value,
                "desc" to shopDesc.value,
                "service_wx" to wx.value,
                "service_qq" to qq.value
            )
            // A successful save does not reload, so the fields keep the values the user entered.
            when (val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.bossUpdateShop(body)
            }) {
                is SuccessResult -> toast.value = "店铺已保存"
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
        }
    }
}
