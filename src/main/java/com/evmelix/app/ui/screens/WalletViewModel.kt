/*
 * Keeps the wallet screen's state in state flows and runs each wallet API call in the view model's
 * coroutine scope. Each call's wrapped result becomes wallet data, an error message or a toast.
 * Every action that changes funds calls load() on success, so the wallet is fetched again. Only
 * load() sets the wallet and the loading flag.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.DepositPayRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import com.evmelix.app.api.Wallet
import com.evmelix.app.api.WithdrawRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class WalletViewModel(private val session: SessionManager) : ViewModel() {
    private val _wallet = MutableStateFlow<Wallet?>(null)
    val wallet: StateFlow<Wallet?> = _wallet
    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading
    /**
     * An empty string means there is no error. Each failed or maintenance result overwrites it
     * with the latest message.
     */
    private val _error = MutableStateFlow("")
    val error: MutableStateFlow<String> get() = _error
    /**
     * An empty string means there is no toast to show. It is set only after a successful action.
     */
    private val _toast = MutableStateFlow("")
    val toast: MutableStateFlow<String> get() = _toast

    /**
     * Sets loading before launching so the UI sees it at once. On failure, the last fetched wallet
     * stays and only the error changes.
     */
    fun load() {
        _loading.value = true
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.wallet()
            }) {
                is SuccessResult -> _wallet.value = result.data
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
            // Runs after every result branch, so loading clears on success, error and maintenance
            // alike.
            _loading.value = false
        }
    }

    fun withdraw(amount: Double) {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.withdraw(WithdrawRequest(amount))
            }) {
                is SuccessResult -> {
                    // Uses the server's message unless it is blank; otherwise it uses a fixed
                    // local text.
                    _toast.value = result.data.msg.ifBlank { "提现申请已提交" }
                    // Fetches the wallet again so the screen shows the new balance. This also
                    // turns the loading flag on and off.
                    load()
                }
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    fun depositPay(amount: Double) {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.depositPay(DepositPayRequest(amount))
            }) {
                is SuccessResult -> {
                    _toast.value = result.data.msg.ifBlank { "已交纳押金" }
                    load()
                }
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    fun depositRefund() {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.depositRefund()
            }) {
                is SuccessResult -> {
                    // The response body is not read here. The toast always shows this fixed text.
                    _toast.value = "已提交退押金申请"
                    load()
                }
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }
}
