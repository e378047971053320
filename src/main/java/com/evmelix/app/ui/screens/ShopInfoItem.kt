/*
 * Renders the shop section as a lazy-list item: a bold heading, an 8 dp gap, and a full-width
 * HHCard. The card holds a ShopFormContent built from the same five constructor values, so text
 * and edits pass straight through to that form.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHText

internal class ShopInfoItem(
    private val shopName: State<String>,
    private val vm: BossViewModel,
    private val shopDesc: State<String>,
    private val wx: State<String>,
    private val qq: State<String>
) {
    /**
     * The scope parameter is never read, so the output is the same in any LazyItemScope.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text("店铺信息", color = HHText, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        // The card's content lambda creates a new ShopFormContent and invokes it at once. The form
        // keeps no state of its own and only holds the references passed in.
        HHCard(content = { ShopFormContent(shopName, vm, shopDesc, wx, qq)() }, modifier = Modifier.fillMaxWidth(1f))
    }
}
