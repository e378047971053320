/*
 * Draws each lazy-list row as a card for the Good at that index, with a click handler.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.evmelix.app.api.Good
import androidx.navigation.NavController

class GoodItemContent(private val items: List<Good>, private val nav: NavController) {
    @Composable
    fun LazyItemScope.Item(index: Int) {
        // The index must lie within items.
        val item = items[index]
        GoodCard(item, GoodClickHandler(nav, item))
    }
}
