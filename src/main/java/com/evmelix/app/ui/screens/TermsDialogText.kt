/*
 * Displays the platform's service terms as one scrollable block of secondary-colour text, suited
 * to a dialog body.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHText2

internal object TermsDialogText {
    @Composable
    operator fun invoke() {
        // The scroll state is remembered across recompositions, so the reading position survives
        // redraws; without verticalScroll the text could be clipped when height is limited.
        Column(
            modifier = Modifier.verticalScroll(rememberScrollState())
        ) {
            // Clauses are split by blank lines via \n\n, and the 20 sp line height over 13 sp text
            // adds spacing.
            Text(
                "欢迎使用示例平台（游戏代练、陪玩、担保交易平台）。\n\n" +
                    "1. 用户须年满 18 周岁，并对在本平台发布与交易的信息真实性负责。\n\n" +
                    "2. 平台提供信息撮合与资金担保托管服务，交易资金在确认完成后释放给服务方。\n\n" +
                    "3. 护航方跑单由平台依据「跑单包赔」规则先行赔付，相关损失由违约方承担。\n\n" +
                    "4. 用户须遵守平台规则与相关法律法规，禁止虚假交易、欺诈等行为，违者平台有权封禁账号并冻结资金。\n\n" +
                    "5. 纠纷由平台根据双方提交的证据裁定，裁定结果对双方具有约束力。\n\n" +
                    "6. 本条款可能随平台运营调整，最新版本以 App 内展示为准。",
                color = HHText2,
                fontSize = 13.sp,
                lineHeight = 20.sp
            )
        }
    }
}
