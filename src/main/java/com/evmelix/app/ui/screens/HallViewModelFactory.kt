/*
 * Always builds HallViewModel with the given SessionManager, whatever class is requested, so the
 * unchecked cast holds only when HallViewModel is asked for.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evmelix.app.api.SessionManager

class HallViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return HallViewModel(session) as T
    }
}
