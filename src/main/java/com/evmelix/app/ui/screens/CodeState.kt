/*
 * Holds the idle, loading, sent and error states, and the last two carry a message.
 */
package com.evmelix.app.ui.screens

sealed interface CodeState {
    object Idle : CodeState
    object Loading : CodeState
    data class Sent(val msg: String) : CodeState
    data class Error(val msg: String) : CodeState
}
