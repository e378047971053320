/*
 * Builds a SocialViewModel from the given SessionManager for ViewModelProvider and casts it to
 * whatever class is requested.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class SocialViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
  override fun <T : ViewModel> create(modelClass: Class<T>): T = SocialViewModel(session) as T
}
