/*
 * Writes the given text into the shared email state unchanged.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private fun bossScreenEditEmailValue(emailState: MutableState<String>, it: String) { emailState.value = it }
