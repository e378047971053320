/*
 * Holds the state for a screen that lists hall orders and lets the user grab one. load and grab
 * each launch a coroutine in viewModelScope, run a network call through ApiCallWrapper.safeCall,
 * and map its three result kinds onto the exposed flows. load drives orders, loading and error,
 * while grab reports only through toast. An empty string in error or toast means there is no
 * message, and clearError and clearToast reset them to that.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult

import com.evmelix.app.api.GrabRequest
import com.evmelix.app.api.HallOrder
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class HallViewModel(private val session: SessionManager) : ViewModel() {
    private val _orders  = MutableStateFlow<List<HallOrder>>(emptyList())
    val orders: StateFlow<List<HallOrder>> = _orders

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error   = MutableStateFlow("")
    val error: StateFlow<String>   = _error

    private val _toast   = MutableStateFlow("")
    val toast: MutableStateFlow<String> get() = _toast

    fun clearError() { _error.value = "" }
    fun clearToast() { _toast.value = "" }

    fun grab(orderId: String) {
        // Resetting first lets a repeated identical message count as a new value, since StateFlow
        // ignores assignments equal to its current value.
        _toast.value = ""
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.hallGrab(GrabRequest(orderId)) }) {
                is SuccessResult     -> _toast.value = "抢单成功，请尽快联系客户"
                is ErrorResult       -> _toast.value = r.message
                is MaintenanceResult -> _toast.value = "系统维护中"
            }
        }
    }

    fun load(game: String?) {
        _loading.value = true
        // orders keeps its previous list until a SuccessResult replaces it; only error is cleared
        // up front.
        _error.value = ""
        viewModelScope.launch {
            when (val r = ApiCallWrapper.safeCall {
                // "全部" or a blank game means no game filter
                val g = if (game == null || game == "全部" || game.isBlank()) null else game
                RetrofitClient.api.hallOrders(g)
            }) {
                is SuccessResult     -> _orders.value = r.data.list
                is ErrorResult       -> _error.value  = r.message
                is MaintenanceResult -> _error.value  = "系统维护中，请稍后再试"
            }
            // This runs after whichever branch matched, so loading drops for success, error and
            // maintenance alike.
            _loading.value = false
        }
    }
}
