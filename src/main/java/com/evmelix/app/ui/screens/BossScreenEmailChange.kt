package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

/**
 * Stores each edit as typed; the blank check happens only when adding.
 */
private fun bossScreenEditEmailValue(boxEmail: MutableState<String>, it: String) { boxEmail.value = it }
