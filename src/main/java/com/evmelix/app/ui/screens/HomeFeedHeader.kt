/*
 * Builds the home feed's header item, choosing its colors and background brush from isDarkMode on
 * every composition. The search bar's change and submit events go to HomeFeedSearchChange and
 * HomeFeedSearchSubmit, both built with the NavController this class holds.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import androidx.navigation.NavController

import com.evmelix.app.ui.components.HHGradStart2
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHGradientStart
import com.evmelix.app.ui.components.HHLightBlueGradient
import com.evmelix.app.ui.components.HHSearchBar
import com.evmelix.app.ui.components.isDarkMode

// Top item of the home feed: title, tagline and search bar on a gradient with rounded bottom corners.
internal class HomeFeedHeader(
    private val nav: NavController,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
    // In dark mode the title is plain white. In light mode it is a fixed blue hex color.
    val titleColor = if (isDarkMode()) Color.White else Color(0xFF1C3F73)
    // The tagline is white at 85% alpha in dark mode and a lighter fixed blue in light mode, so it
    // stays softer than the title in both themes.
    val subColor = if (isDarkMode()) Color.White.copy(0.85f) else Color(0xFF5C7BB0)
    // Dark mode builds a three-stop vertical gradient from the shared theme colors. Light mode
    // reuses the prebuilt HHLightBlueGradient brush.
    val headerBrush = if (isDarkMode()) {
        Brush.verticalGradient(listOf(HHGradientStart, HHGradStart2, HHGradientEnd))
    } else {
        HHLightBlueGradient
    }
        // Modifier order matters here. Clip comes before background, so the gradient is cut to the
        // shape, and padding comes last, so the background also covers the padded area. Only the
        // bottom corners are rounded (24dp), and the top edge stays square.
        Box(
        modifier = Modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp,
                    topEnd = 0.dp,
                    bottomEnd = 24.dp,
                    bottomStart = 24.dp
                )
            )
            .background(headerBrush)
            .padding(start = 18.dp, top = 14.dp, end = 18.dp, bottom = 26.dp),
        contentAlignment = Alignment.TopStart
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            // SpaceBetween pins the title to the start and the tagline to the end of the
            // full-width row, and both are centered vertically.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    "\u4e09\u4e5d\u4ff1\u4e50\u90e8",
                    color = titleColor,
                    fontSize = 22.sp,
                    fontWeight = FontWeight.ExtraBold,
                    letterSpacing = 1.sp
                )
                Text(
                    "\u62c5\u4fdd\u4ea4\u6613 \u00b7 \u8dd1\u5355\u5305\u8d54",
                    color = subColor,
                    fontSize = 12.sp,
                    letterSpacing = 2.sp
                )
            }
            // Fixed 14dp gap between the title row and the search bar.
            Spacer(Modifier.height(14.dp))
            // Fresh handler instances are created on each recomposition, and both receive the same
            // NavController.
            HHSearchBar(
                placeholder = "\u641c\u7d22\u4f60\u559c\u6b22\u7684\u5355\u5b50",
                onValueChange = HomeFeedSearchChange(nav),
                onSubmit = HomeFeedSearchSubmit(nav)
            )
        }
    }
    }
}
