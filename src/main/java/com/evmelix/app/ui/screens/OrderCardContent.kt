/*
 * Lists the user's orders in a lazy column, with one tappable card per order. Each card shows the
 * title and status tag on the first row, and the price and optional shop name on the second.
 * Tapping a card builds a detail route from the order id and hands it to the NavController.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.evmelix.app.api.Order
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHStatusTag
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2

@Composable
fun MyOrdersContent(nav: NavController, orders: List<Order>) {
    LazyColumn(
        Modifier.fillMaxSize(),
        contentPadding = PaddingValues(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Items are keyed by order id, so each card's state follows its order when the list
        // reorders. Duplicate ids in orders make LazyColumn fail.
        items(orders, key = { it.id }) { o -> OrderCard(o, nav) }
    }
}

/**
 * One order card; tapping it navigates to the route orderDetail/<id>.
 */
@Composable
fun OrderCard(o: Order, nav: NavController) {
            // The route embeds o.id as-is, so the detail destination must accept that id as a path
            // segment.
            HHCard(Modifier.fillMaxWidth().clickable { nav.navigate("orderDetail/${o.id}") }) {
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) gives the title all width left over after the status tag, which
                    // keeps the tag its natural size. A blank title falls back to "订单".
                    Text(
                        o.title.ifBlank { "订单" },
                        Modifier.weight(1f),
                        color = HHText,
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Bold,
                    )
                    // Both the label and the tag style are derived from the same o.status value.
                    HHStatusTag(orderStatusText(o.status), orderStatusType(o.status))
                }
                Spacer(Modifier.height(8.dp))
                // Bottom alignment lines up the 18sp price and the 12sp shop name on a common
                // baseline area.
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.Bottom,
                ) {
                    // The price is inserted through its string form, with no rounding or currency
                    // formatting applied here.
                    Text(
                        "¥${o.price}",
                        color = HHGradientEnd,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.ExtraBold,
                    )
                    // When the shop name is blank it is omitted, and the price sits alone at the
                    // start of the row.
                    if (o.shopName.isNotBlank()) {
                        Text(o.shopName, color = HHText2, fontSize = 12.sp)
                    }
                }
            }
}
