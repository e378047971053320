/*
 * Draws an overview section for a lazy list: a heading, then either a loading skeleton or a grid
 * of HHStatCard tiles. Each tile stands for one map entry, with the key as its title and
 * value.toString() as its text.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHSkeleton
import com.evmelix.app.ui.components.HHStatCard
import com.evmelix.app.ui.components.HHText

internal class StatsItem(private val stats: State<Map<String, Any>>) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text("经营概览", color = HHText, fontSize = 17.sp, fontWeight = FontWeight.Bold)
        Spacer(modifier = Modifier.height(8.dp))
        // An empty map counts as not yet loaded, so a map that is really empty keeps showing the
        // 80 dp skeleton.
        if (stats.value.isEmpty()) {
            HHSkeleton(modifier = Modifier.fillMaxWidth(1f).height(80.dp), radius = 14.dp)
        } else {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
                // Three stat cards per row
                val rows = stats.value.entries.chunked(3)
                for (row in rows) {
                    Row(modifier = Modifier.fillMaxWidth(1f), horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                        for (entry in row) {
                            // Only the cards present in a row share its width, so a last row
                            // holding one card stretches that card across the full width.
                            HHStatCard(title = entry.key, value = entry.value.toString(), modifier = Modifier.weight(1f))
                        }
                    }
                }
            }
        }
    }
}
