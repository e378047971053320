/*
 * Shows the feed's empty-state placeholder with a cart icon and an action button. The button calls
 * the onGoMall callback given at construction.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHIconKind

internal class HomeFeedEmptyItem(
    private val onGoMall: () -> Unit,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        HHEmptyState(
            kind = HHIconKind.Cart,
            title = "暂无商品，敬请期待",
            buttonText = "去商城看看",
            onAction = { onGoMall() },
        )
    }
}
