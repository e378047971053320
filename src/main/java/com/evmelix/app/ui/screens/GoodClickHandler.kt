package com.evmelix.app.ui.screens

import androidx.navigation.NavController
import com.evmelix.app.api.Good

/**
 * A goods card's click: opens that good's detail, as GoodsOpenDetailAction does.
 */
internal fun GoodClickHandler(nav: NavController, item: Good): () -> Unit = GoodsOpenDetailAction(nav, item)
