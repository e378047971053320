/*
 * Builds CsViewModel with the given SessionManager so the ViewModel can receive a constructor
 * argument.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class CsViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    /**
     * Returns a CsViewModel cast to T for any modelClass requested.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        CsViewModel(session) as T
}
