/*
 * Writes each new input value into the shared code state.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

class BossScreenCodeChange(private val code: MutableState<String>) : (String) -> Unit { override operator fun invoke(it: String) { code.value = it } }
