/*
 * Keeps user-search state as read-only flows and runs network calls in the view model's scope.
 * search trims the input, marks a search as started and loading, then calls the user-search
 * endpoint and stores either the returned list or an error message. addFriend sends a friend
 * request and reports the outcome through a callback, not through shared state.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.FriendRequestReq
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import com.evmelix.app.api.UserDto
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SearchViewModel(private val session: SessionManager) : ViewModel() {

    private val _results = MutableStateFlow<List<UserDto>>(emptyList())
    val results: StateFlow<List<UserDto>> = _results

    private val _loading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = _loading

    private val _error = MutableStateFlow("")
    val error: StateFlow<String> = _error

    private val _searched = MutableStateFlow(false)
    val searched: StateFlow<Boolean> = _searched

    fun search(kw: String) {
        val keyword = kw.trim()
        // Blank or whitespace-only input only sets a prompt in error and returns, leaving results,
        // loading and searched unchanged.
        if (keyword.isEmpty()) { _error.value = "请输入搜索关键词"; return }
        // Clearing error first hides any message left by an earlier failed search.
        _error.value = ""; _searched.value = true; _loading.value = true
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall { RetrofitClient.api.userSearch(keyword) }) {
                is SuccessResult -> _results.value = result.data.list
                is ErrorResult -> _error.value = result.message
                is MaintenanceResult -> _error.value = "系统维护中"
            }
            // This runs after all three branches, so loading ends on success, error and
            // maintenance alike; on failure the previous results stay in place.
            _loading.value = false
        }
    }

    /** Sends a friend request; [onDone] receives null on success or an error message. */
    fun addFriend(uid: String, onDone: (String?) -> Unit) {
        viewModelScope.launch {
            when (val result = ApiCallWrapper.safeCall { RetrofitClient.api.friendRequest(FriendRequestReq(uid)) }) {
                is SuccessResult -> onDone(null)
                is ErrorResult -> onDone(result.message)
                is MaintenanceResult -> onDone("系统维护中")
            }
        }
    }
}
