/*
 * Returns a BossViewModel built with the given SessionManager whatever class is requested. The
 * cast to T is unchecked, so use it only for BossViewModel.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class BossViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = BossViewModel(session) as T
}
