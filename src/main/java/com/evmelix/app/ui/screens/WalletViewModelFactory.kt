/*
 * Creates a WalletViewModel with the given session for any requested class, cast unchecked to the
 * requested type.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class WalletViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = WalletViewModel(session) as T
}
