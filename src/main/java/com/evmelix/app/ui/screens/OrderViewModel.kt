/*
 * Loads the user's and the worker's order lists and single order details, and sends pay, confirm,
 * dispute and evaluate requests. Each request runs in viewModelScope through
 * ApiCallWrapper.safeCall, which yields a success, error or maintenance result. The three load
 * methods publish into the list and detail state flows and share the loading and error flows. The
 * action methods set the toast text on success and call onDone with null, or with an error message
 * otherwise.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.ConfirmRequest
import com.evmelix.app.api.DisputeReportRequest
import com.evmelix.app.api.Order
import com.evmelix.app.api.PayRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 订单相关接口统一走 [RetrofitClient] + [ApiCallWrapper.safeCall]。
 */
class OrderViewModel(private val session: SessionManager) : ViewModel() {
    /**
     * On success the whole list is replaced by the response's list, not merged.
     */
    private val _myOrders = MutableStateFlow<List<Order>>(emptyList())
    val myOrders: StateFlow<List<Order>> = _myOrders

    private val _workerOrders = MutableStateFlow<List<Order>>(emptyList())
    val workerOrders: StateFlow<List<Order>> = _workerOrders

    private val _detail = MutableStateFlow<Order?>(null)
    val detail: StateFlow<Order?> = _detail
    /**
     * The three load methods share this one flag with no counter, so when two loads overlap, the
     * first to finish sets it false while the other is still running.
     */
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * Cleared only when loadMyOrders or loadWorkerOrders starts; loadDetail and the action methods
     * never reset it.
     */
    val error = MutableStateFlow("")
    /**
     * Holds the last success message and is never cleared here, so setting the same text again
     * does not change the flow's value.
     */
    val toast = MutableStateFlow("")

    fun loadMyOrders() {
        _loading.value = true; error.value = ""
        viewModelScope.launch {
            // On failure the previous list stays in place.
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.myOrders() }) {
                is SuccessResult -> _myOrders.value = r.data.list
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            // Runs after every branch of the when, so the flag drops on error and maintenance too.
            _loading.value = false
        }
    }

    fun loadWorkerOrders() {
        _loading.value = true; error.value = ""
        viewModelScope.launch {
            // The same flow as loadMyOrders, but it fills workerOrders.
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.workerOrders() }) {
                is SuccessResult -> _workerOrders.value = r.data.list
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            _loading.value = false
        }
    }

    fun loadDetail(id: String) {
        _loading.value = true
        // The worker list is requested only when the id is missing from the user's list; if that
        // second call fails, the as? cast turns it into null without setting error.
        viewModelScope.launch {
            // The detail is looked up in the user's own order list, then in the worker's orders;
            // an id in neither list sets the detail to null.
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.myOrders() }) {
                is SuccessResult -> _detail.value = r.data.list.find { it.id == id }
                    ?: (ApiCallWrapper.safeCall { RetrofitClient.api.workerOrders() } as? SuccessResult)?.data?.list?.find { it.id == id }
                is ErrorResult -> error.value = r.message
                is MaintenanceResult -> error.value = "系统维护中"
            }
            _loading.value = false
        }
    }

    /**
     * Action methods leave loading untouched. The toast is set before onDone, so the callback
     * already sees the success text.
     */
    fun pay(orderId: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.pay(PayRequest(orderId)) }) {
                is SuccessResult -> {
                    toast.value = "支付成功"
                    onDone(null)
                }
                is ErrorResult -> onDone(r.message)
                is MaintenanceResult -> onDone("系统维护中")
            }
        }
    }

    fun confirm(orderId: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.confirm(ConfirmRequest(orderId)) }) {
                is SuccessResult -> {
                    toast.value = "已确认，担保金将释放"
                    onDone(null)
                }
                is ErrorResult -> onDone(r.message)
                is MaintenanceResult -> onDone("系统维护中")
            }
        }
    }

    fun dispute(orderId: String, reason: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            // A reason of "" or "  " is sent as null.
            val reasonOrNull = reason.takeIf { it.isNotBlank() }
            when (val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.disputeReport(DisputeReportRequest(orderId, reason = reasonOrNull))
            }) {
                is SuccessResult -> {
                    toast.value = "已提交纠纷"
                    onDone(null)
                }
                is ErrorResult -> onDone(r.message)
                is MaintenanceResult -> onDone("系统维护中")
            }
        }
    }

    fun evaluate(orderId: String, rating: Int, comment: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            // Rating and comment are sent as given with no range check; an empty comment is still
            // included as "".
            val body = mapOf<String, Any?>("rating" to rating, "comment" to comment)
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.evaluate(orderId, body) }) {
                is SuccessResult -> {
                    toast.value = "评价成功"
                    onDone(null)
                }
                is ErrorResult -> onDone(r.message)
                is MaintenanceResult -> onDone("系统维护中")
            }
        }
    }
}
