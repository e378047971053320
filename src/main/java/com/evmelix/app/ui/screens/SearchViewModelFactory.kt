/*
 * Builds SearchViewModel with the given SessionManager; create ignores modelClass, so this factory
 * suits only requests for SearchViewModel.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class SearchViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T: ViewModel> create(modelClass: Class<T>): T = SearchViewModel(session) as T
}
