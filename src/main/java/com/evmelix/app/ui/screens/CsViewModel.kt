/*
 * Holds the state for a support chat screen: a session list, one shared message list and an error
 * text, all exposed as flows. Each load method runs its request in viewModelScope through
 * ApiCallWrapper.safeCall. It then stores the list on success, or sets the error flow on an error
 * or maintenance result. The send methods post first and then call a load method to refresh the
 * messages.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.ChatMessage
import com.evmelix.app.api.ChatSendRequest
import com.evmelix.app.api.CsReplyRequest
import com.evmelix.app.api.CsSessionItem
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class CsViewModel(private val session: SessionManager) : ViewModel() {
    val sessions = MutableStateFlow<List<CsSessionItem>>(emptyList())
    /**
     * Both loadChat and openSession write this list, so if both run at once, whichever response
     * lands last decides what is shown.
     */
    val messages = MutableStateFlow<List<ChatMessage>>(emptyList())
    private val _error = MutableStateFlow("")
    /**
     * Read-only view of the error text, which is either the server's message or the fixed
     * maintenance string. Loads never clear it on success.
     */
    val error: StateFlow<String> = _error

    fun loadChat() {
        viewModelScope.launch {
            val result = ApiCallWrapper.safeCall { RetrofitClient.api.chat() }
            // On success the whole list is replaced with data.list rather than appended to, so
            // each load shows exactly what the server returned.
            when (result) {
                is SuccessResult -> messages.value = result.data.list
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    fun loadSessions() {
        viewModelScope.launch {
            val result = ApiCallWrapper.safeCall { RetrofitClient.api.csSessions() }
            when (result) {
                is SuccessResult -> sessions.value = result.data.list
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    fun openSession(userId: String) {
        viewModelScope.launch {
            val result = ApiCallWrapper.safeCall { RetrofitClient.api.csSession(userId) }
            when (result) {
                is SuccessResult -> messages.value = result.data.list
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
        }
    }

    fun reply(userId: String, content: String) {
        viewModelScope.launch {
            ApiCallWrapper.safeCall { RetrofitClient.api.csReply(CsReplyRequest(userId, content)) }
            // The reply result is not checked, so the reload runs even if posting failed.
            // openSession starts its own coroutine, so this block ends before that reload
            // finishes.
            openSession(userId)
        }
    }

    fun sendChat(content: String) {
        viewModelScope.launch {
            ApiCallWrapper.safeCall { RetrofitClient.api.chatSend(ChatSendRequest(content)) }
            // As in reply, the send outcome is ignored and loadChat refreshes the messages in a
            // new coroutine.
            loadChat()
        }
    }
}
