/*
 * Draws the about-screen body as one vertical column: a rounded gradient badge with "39" in it,
 * then a bold tagline and a smaller secondary line, with fixed spacers between them. In the badge,
 * the order of modifiers matters. Size fixes the box at 56dp. Clip rounds it before the gradient
 * brush paints, so the fill takes the rounded shape. Padding comes last, so it insets only the
 * content.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHButtonBrush
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2

@Composable private fun aboutBody() {
    Column {
        // 39 徽标
        Box(
            Modifier
                .size(56.dp)
                .clip(RoundedCornerShape(16.dp))
                .background(HHButtonBrush)
                .padding(3.dp),
            contentAlignment = Alignment.Center,
        ) {
            // The Box's contentAlignment centres this text, and the 3dp padding leaves about 50dp
            // (56 − 2×3) of inner room.
            Text("39", color = Color.White, fontSize = 26.sp, fontWeight = FontWeight.Bold)
        }
        Spacer(Modifier.height(12.dp))
        Text("游戏代练 · 陪玩 · 担保交易", color = HHText, fontSize = 15.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(6.dp))
        // A 20sp lineHeight spaces the 13sp text evenly if it wraps onto a second line.
        Text("版本 v1.1.2 · 实名老板 · 担保交易 · 跑单包赔", color = HHText2, fontSize = 13.sp, lineHeight = 20.sp)
    }
}
