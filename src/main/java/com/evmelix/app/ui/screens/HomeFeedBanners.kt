/*
 * Renders the banner carousel as one lazy-list item, padded 14dp horizontally and 6dp vertically,
 * with taps routed through HomeFeedBannerClick.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp

import androidx.navigation.NavController

import com.evmelix.app.ui.components.BannerItem
import com.evmelix.app.ui.components.HHBanner

internal class HomeFeedBanners(
    private val banners: State<List<BannerItem>>,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
    // The Context comes from the composition so the click handler can start activities. A new
    // handler capturing it and the NavController is built on each recomposition.
    val bannerCtx = LocalContext.current
        Box(
        modifier = Modifier
            .padding(horizontal = 14.dp, vertical = 6.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // Reading banners.value here makes this item recompose whenever the State's list is
        // replaced.
        HHBanner(
            items = banners.value,
            onItemClick = HomeFeedBannerClick(nav, bannerCtx)
        )
    }
    }
}
