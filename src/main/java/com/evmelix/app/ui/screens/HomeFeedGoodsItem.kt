/*
 * Renders one row of the goods grid from lists that are already split into rows. Each good goes in
 * an equal-weight cell, and tapping it navigates to that good's detail route.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evmelix.app.api.Good

class HomeFeedGoodsItem(
    private val items: List<List<Good>>,
    private val nav: NavController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // items[index] throws if index is outside items. The goods in this row share the width
        // equally.
        val row = items[index]
        Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 5.dp),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.Top,
        ) {
            row.forEach { good ->
                Box(modifier = Modifier.weight(1f)) {
                    GoodWaterfallCard(
                        good = good,
                        onClick = { nav.navigate("goodDetail/" + good.id) },
                    )
                }
            }
            // A row with one good gets an empty weighted spacer. Its card then takes half the
            // width, as in a two-card row, instead of stretching across.
            if (row.size == 1) Spacer(Modifier.weight(1f))
        }
    }
}
