/*
 * Sets the shared add-form flag to false, hiding the form.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

private fun bossScreenHideAddForm(showAddState: MutableState<Boolean>) { showAddState.value = false }
