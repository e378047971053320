/*
 * Renders the escrow dialog's fixed Chinese body: funds held in custody until completion, platform
 * compensation when a provider abandons an order, and evidence-based dispute rulings.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHText2

internal val EscrowDialogText: @Composable () -> Unit = {
    Text(text = "示例平台为游戏代练、陪玩、担保交易提供信息撮合与资金托管服务。\n\n1. 交易资金由平台担保托管，确认完成后释放给服务方。\n\n2. 平台执行「跑单包赔」规则，护航方跑单由平台先行赔付。\n\n3. 纠纷由平台根据双方证据裁定，详见服务协议。", color = HHText2, fontSize = 13.sp, lineHeight = 20.sp)
}
