/*
 * Holds the signed-in user's profile for a screen and changes it through three API calls, each
 * wrapped by ApiCallWrapper.safeCall. The load method publishes its outcome into the loading, user
 * and error flows. The update and activateBoss methods also replace the user on success, but
 * report their outcome through a callback that gets null on success or a message otherwise. All
 * work runs in viewModelScope, so pending calls end when the view model is cleared.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.BossActivateRequest
import com.evmelix.app.api.ProfileUpdateRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import com.evmelix.app.api.UserDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class MineViewModel(
    private val session: SessionManager,
) : ViewModel() {

    private val _user = MutableStateFlow<UserDto?>(null)
    val user: StateFlow<UserDto?> = _user

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    /**
     * Loading is set before the coroutine starts, so observers see it at once. A failed call keeps
     * the previous user and stores the message in error, which stays until clearError.
     */
    fun load() {
        _loading.value = true
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall { RetrofitClient.api.me() }) {
                is SuccessResult -> {
                    _user.value = result.data.user
                }
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
            // Runs after every branch of the when, so loading is reset on error and maintenance as
            // well as on success.
            _loading.value = false
        }
    }

    /**
     * An empty string stands for no error, matching the initial value of the error flow.
     */
    fun clearError() { _error.value = "" }

    /**
     * Null arguments go into ProfileUpdateRequest unchanged, and the second request field is
     * always null here.
     */
    fun update(nickname: String?, gender: String?, online: Boolean?, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall {
                RetrofitClient.api.profileUpdate(ProfileUpdateRequest(nickname, null, gender, online))
            }) {
                is SuccessResult -> { _user.value = result.data.user; onDone(null) }
                is ErrorResult -> onDone(result.message)
                is MaintenanceResult -> onDone("系统维护中")
            }
        }
    }

    /**
     * Leaving out deviceId sends null in BossActivateRequest.
     */
    fun activateBoss(code: String, deviceId: String? = null, onResult: (String?) -> Unit) {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall { RetrofitClient.api.bossActivate(BossActivateRequest(code, deviceId)) }) {
                is SuccessResult -> { _user.value = result.data.user; onResult(null) }
                is ErrorResult -> onResult(result.message)
                is MaintenanceResult -> onResult("系统维护中")
            }
        }
    }
}
