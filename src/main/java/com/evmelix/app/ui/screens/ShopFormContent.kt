/*
 * Lays out four HHInput fields followed by a save button. Each field reads its text from a State
 * passed in and sends edits to BossViewModel through a matching one-line setter. A field shows an
 * edit only if the caller's State follows the view-model field that the setter writes to.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHInput

internal class ShopFormContent(
    private val shopName: State<String>,
    private val vm: BossViewModel,
    private val shopDesc: State<String>,
    private val wx: State<String>,
    private val qq: State<String>
) {
    @Composable
    operator fun invoke() {
        val spacing = 8.dp
        // Each recomposition creates fresh setter objects, and each one holds only vm.
        HHInput(value = shopName.value, onValueChange = ShopNameSetter(vm), label = "店铺名称")
        Spacer(modifier = Modifier.height(spacing))
        HHInput(value = shopDesc.value, onValueChange = ShopDescSetter(vm), label = "店铺简介")
        Spacer(modifier = Modifier.height(spacing))
        HHInput(value = wx.value, onValueChange = WxSetter(vm), label = "客服微信")
        Spacer(modifier = Modifier.height(spacing))
        HHInput(value = qq.value, onValueChange = QqSetter(vm), label = "客服QQ")
        // The 10 dp gap before the button is wider than the 8 dp gaps between fields.
        Spacer(modifier = Modifier.height(10.dp))
        // saveShop() sees whatever values the setters last stored in vm.
        HHGradientButton(text = "保存店铺", onClick = SaveShopAction(vm))
    }
}
