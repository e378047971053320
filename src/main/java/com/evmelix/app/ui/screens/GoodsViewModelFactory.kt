/*
 * Builds a GoodsViewModel on the given session for ViewModelProvider.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class GoodsViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is not checked; every request gets a GoodsViewModel, cast to T.
        return GoodsViewModel(session) as T
    }
}
