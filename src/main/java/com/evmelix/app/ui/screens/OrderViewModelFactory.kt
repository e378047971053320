/*
 * Factory that gives ViewModelProvider an OrderViewModel built with the given SessionManager.
 */
package com.evmelix.app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.evmelix.app.api.SessionManager

class OrderViewModelFactory(private val session: SessionManager) : ViewModelProvider.Factory {

    /**
     * modelClass is not consulted; every request yields an OrderViewModel, cast to T without a
     * check.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = OrderViewModel(session) as T

}
