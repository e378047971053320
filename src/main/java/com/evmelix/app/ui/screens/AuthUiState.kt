/*
 * Authentication screen states: idle, loading, success carrying a role, or error or maintenance
 * with a message.
 */
package com.evmelix.app.ui.screens

sealed interface AuthUiState {
    object Idle : AuthUiState
    object Loading : AuthUiState
    data class Success(val role: String) : AuthUiState
    data class Error(val msg: String) : AuthUiState
    data class Maintenance(val msg: String) : AuthUiState
}
