/*
 * Builds MineViewModel with the given session whatever class is requested, so the unchecked cast
 * to T fails for other view models.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.evmelix.app.api.SessionManager

class MineViewModelFactory(
    private val session: SessionManager,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = MineViewModel(session) as T
}
