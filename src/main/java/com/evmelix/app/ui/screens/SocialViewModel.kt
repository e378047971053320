/*
 * Holds the social screen's state as StateFlows that the UI observes: friends, pending friend
 * requests, direct messages and the latest error text. Each action launches in viewModelScope,
 * wraps its API call in ApiCallWrapper.safeCall and branches on a success, error or maintenance
 * result. Writes are followed by a reload, so the lists show what the server returns and are never
 * edited locally.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.result.ApiCallWrapper
import app.result.ErrorResult
import app.result.MaintenanceResult
import app.result.SuccessResult
import com.evmelix.app.api.DmMessage
import com.evmelix.app.api.DmSendRequest
import com.evmelix.app.api.Friend
import com.evmelix.app.api.FriendRequestItem
import com.evmelix.app.api.FriendRequestReq
import com.evmelix.app.api.RetrofitClient
import com.evmelix.app.api.SessionManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class SocialViewModel(private val session: SessionManager) : ViewModel() {
  private val _friends = MutableStateFlow<List<Friend>>(emptyList())
  val friends: StateFlow<List<Friend>> = _friends
  private val _requests = MutableStateFlow<List<FriendRequestItem>>(emptyList())
  val requests: StateFlow<List<FriendRequestItem>> = _requests
  private val _messages = MutableStateFlow<List<DmMessage>>(emptyList())
  val messages: StateFlow<List<DmMessage>> = _messages
  /**
   * An empty string means no error has been recorded. Later failures overwrite it, but nothing in
   * this class clears it after a success.
   */
  private val _error = MutableStateFlow("")
  val error: StateFlow<String> = _error
  fun loadFriends() {
    viewModelScope.launch {
      // One response fills both friends and requests, so the two lists are replaced together.
      when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.friends() }) {
        is SuccessResult -> { _friends.value = r.data.friends; _requests.value = r.data.requests }
        is ErrorResult -> _error.value = r.message
        is MaintenanceResult -> _error.value = "系统维护中"
      }
    }
  }

  fun addFriend(peerId: String, onDone: (String?) -> Unit) {
    viewModelScope.launch {
      // loadFriends starts its own coroutine, so onDone(null) runs before the refreshed list
      // arrives. onDone gets null on success and the message text on failure.
      when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.friendRequest(FriendRequestReq(peerId)) }) {
        is SuccessResult -> { loadFriends(); onDone(null) }
        is ErrorResult -> onDone(r.message)
        is MaintenanceResult -> onDone("系统维护中")
      }
    }
  }

  fun accept(id: String) {
    // The accept result is discarded, and the list is reloaded whether or not the call succeeded.
    viewModelScope.launch { ApiCallWrapper.safeCall { RetrofitClient.api.friendAccept(mapOf("id" to id)) }; loadFriends() }
  }

  fun loadDm(peer: String) {
    viewModelScope.launch {
      // Replaces the whole message list with this peer's messages, so switching peers swaps the
      // list and does not merge it.
      when (val r = ApiCallWrapper.safeCall { RetrofitClient.api.dm(peer) }) {
        is SuccessResult -> _messages.value = r.data.list
        is ErrorResult -> _error.value = r.message
        is MaintenanceResult -> _error.value = "系统维护中"
      }
    }
  }

  fun send(peer: String, content: String) {
    // Blank text such as "  " returns before any network call.
    if (content.isBlank()) return
    // Reloads the conversation after sending, even if the send failed.
    viewModelScope.launch { ApiCallWrapper.safeCall { RetrofitClient.api.dmSend(DmSendRequest(peer, content)) }; loadDm(peer) }
  }
}
