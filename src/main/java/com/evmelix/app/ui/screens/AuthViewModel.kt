/*
 * Drives sign-in, sign-up and verification-code sending, and publishes progress through two state
 * flows that a screen observes. Each action sets a loading state, runs a network call in the view
 * model's coroutine scope, and maps the wrapped result to a success, maintenance or error state. A
 * successful login or registration saves the returned token and user to the session before the
 * role is reported.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.LoginRequest
import com.evmelix.app.api.RegisterRequest
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SendCodeRequest
import com.evmelix.app.api.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.regex.Pattern

class AuthViewModel(private val session: SessionManager) : ViewModel() {
    /**
     * Shared by login and register; it starts Idle, and each call sets Loading before its request.
     */
    private val _state = MutableStateFlow<AuthUiState>(AuthUiState.Idle)
    val state: StateFlow<AuthUiState> = _state

    /**
     * Tracks code sending on its own, apart from login and register.
     */
    private val _codeState = MutableStateFlow<CodeState>(CodeState.Idle)
    val codeState: StateFlow<CodeState> = _codeState

    fun sendCode(email: String, purpose: String) {
        if (!Pattern.compile("^[^@]+@[^@]+\\.[^@]+$").matcher(email.trim()).matches()) {
            _codeState.value = CodeState.Error("邮箱格式不对")
            return
        }
        _codeState.value = CodeState.Loading
        viewModelScope.launch {
            val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.sendCode(SendCodeRequest(email.trim(), purpose))
            }
            when (r) {
                is SuccessResult -> _codeState.value =
                    CodeState.Sent(r.data.msg.ifBlank { "验证码已发送，请查收邮箱" })
                is MaintenanceResult -> _codeState.value = CodeState.Error("系统维护中，暂无法发送")
                is ErrorResult -> _codeState.value = CodeState.Error(r.message)
            }
        }
    }

    /**
     * A blank password, code or invite is sent as null, so callers pass only what their login mode
     * needs.
     */
    fun login(email: String, password: String = "", code: String = "", invite: String = "") {
        _state.value = AuthUiState.Loading
        viewModelScope.launch {
            val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.login(
                    LoginRequest(email.trim(), password.ifBlank { null }, code.ifBlank { null }, invite.ifBlank { null })
                )
            }
            when (r) {
                is SuccessResult -> {
                    // Saving comes before Success is emitted, so observers of Success run after
                    // the save call returns.
                    session.save(r.data.token, r.data.user)
                    _state.value = AuthUiState.Success(r.data.user.role)
                }
                is MaintenanceResult -> _state.value = AuthUiState.Maintenance(r.message)
                is ErrorResult -> _state.value = AuthUiState.Error(r.message)
            }
        }
    }

    fun register(email: String, password: String, nickname: String, role: String, code: String = "", invite: String = "", deviceId: String? = null) {
        _state.value = AuthUiState.Loading
        viewModelScope.launch {
            val r = ApiCallWrapper.safeCall {
                RetrofitClient.api.register(
                    RegisterRequest(
                        email.trim(), password, code.ifBlank { null }, role,
                        nickname.ifBlank { null }, null, invite.ifBlank { null }, deviceId,
                    )
                )
            }
            when (r) {
                is SuccessResult -> {
                    session.save(r.data.token, r.data.user)
                    _state.value = AuthUiState.Success(r.data.user.role)
                }
                is MaintenanceResult -> _state.value = AuthUiState.Maintenance(r.message)
                is ErrorResult -> _state.value = AuthUiState.Error(r.message)
            }
        }
    }
}
