/*
 * Shows an order detail screen with a top bar. The screen displays a loading indicator until an
 * order is supplied, then shows a card of detail rows. Apart from the amount, each row appears
 * only when its field has content.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.evmelix.app.api.Order
import com.evmelix.app.ui.components.*

@Composable
fun OrderDetailScreen(nav: NavController, o: Order?) {
    Column(Modifier.fillMaxSize().background(HHBackground)) {
        // Back pops the navigation stack rather than navigating to a fixed route.
        HhTopBar("订单详情", onBack = { nav.popBackStack() })
        Column(Modifier.padding(16.dp)) {
            // A null order is treated as still loading.
            if (o == null) HhLoading()
            else HHCard { OrderInfo(o) }
        }
    }
}

/**
 * The order's detail rows, as shown in the detail card.
 */
@Composable
fun OrderInfo(o: Order) {
                Column {
                    // The amount is the only row shown unconditionally.
                    DetailRow("金额", "¥${o.price}")
                    if (o.option_label.isNotBlank()) DetailRow("规格", o.option_label)
                    if (o.account.isNotBlank()) DetailRow("账号", o.account)
                    if (o.remark.isNotBlank()) DetailRow("备注", o.remark)
                    // The escrow row appears only for a positive amount, so zero or negative
                    // values are hidden.
                    if (o.escrow_amount > 0) DetailRow("担保冻结", "¥${o.escrow_amount}")
                    if (o.shopName.isNotBlank()) DetailRow("店铺", o.shopName)
                    if (o.workerEmail.isNotBlank()) DetailRow("护航", o.workerEmail)
                }
}
