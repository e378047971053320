/*
 * Wraps the activation form in a full-width card so it can be placed as a lazy list item.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.evmelix.app.ui.components.HHCard

class BossScreenActivateItem(private val vm: BossViewModel, private val deviceId: String) {
    @Composable operator fun invoke(item: LazyItemScope) {
        HHCard(Modifier.fillMaxWidth()) {
            // The form's code state is kept by remember inside the content, not here.
            BossScreenActivateContent(vm, deviceId).invoke()
        }
    }
}
