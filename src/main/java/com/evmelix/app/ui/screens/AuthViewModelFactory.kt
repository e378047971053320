package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

/**
 * Builds an AuthViewModel around the given session whatever class is requested; the cast to T is
 * unchecked.
 */
class AuthViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = AuthViewModel(session) as T
}
