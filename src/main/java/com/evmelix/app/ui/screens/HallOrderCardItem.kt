/*
 * Renders the order card at a list index. The title and price sit on the top row, the game and an
 * optional shop name sit below, then an optional masked account line and a grab button. The button
 * passes the order's id to the view model's grab method. The card keeps no state of its own, and
 * items and vm are fixed at construction, so the index must lie within items.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.api.HallOrder
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.HHText3

internal class HallOrderCardItem(
    private val items: List<HallOrder>,
    private val vm: HallViewModel
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        val o = items[index]
        HHCard(Modifier.fillMaxWidth()) {
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                // A blank title falls back to a fixed placeholder label.
                Text(o.title.ifBlank { "订单" }, color = HHText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                // The price is interpolated as-is after the currency sign, with no formatting or
                // rounding.
                Text("¥${o.price}", color = HHGradientEnd, fontSize = 18.sp, fontWeight = FontWeight.ExtraBold)
            }
            Spacer(Modifier.height(8.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
                Text("游戏：${o.game}", color = HHText2, fontSize = 12.sp)
                // When the shop name is blank it is omitted, which leaves the game text alone on
                // the row.
                if (o.shopName.isNotBlank()) Text(o.shopName, color = HHText2, fontSize = 12.sp)
            }
            // The spacer sits inside this check, so no extra gap appears when the account mask is
            // blank.
            if (o.accountMask.isNotBlank()) {
                Spacer(Modifier.height(4.dp))
                Text("账号：${o.accountMask}", color = HHText3, fontSize = 12.sp)
            }
            Spacer(Modifier.height(12.dp))
            HHGradientButton(text = "立即抢单", onClick = {
                vm.grab(o.id)
            })
        }
    }

}
