/*
 * Shows the error and then the toast message as hints, each only when its text is not blank, so
 * the item may render nothing, one hint or both.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HintType

class BossScreenErrorToastItem(private val error: State<String>, private val toast: State<String>) {
    @Composable operator fun invoke(item: LazyItemScope) {
        if (error.value.isNotBlank()) HHHint(error.value, HintType.Error)
        if (toast.value.isNotBlank()) HHHint(toast.value, HintType.Info)
    }
}
