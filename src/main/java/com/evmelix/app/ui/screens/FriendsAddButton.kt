/*
 * Composable bar action that draws a bold plus sign. Tapping it sets the shared showAdd flag to
 * true, so other code holding the same state can react. Nothing here sets the flag back to false.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.evmelix.app.ui.components.HHGradientEnd

import androidx.compose.foundation.layout.RowScope

class FriendsAddButton(
    private val showAdd: MutableState<Boolean>
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(barScope: RowScope) {
        // clickable comes before padding, so the 14 dp horizontal padding on each side is part of
        // the tap area.
        Text(
            "＋",
            Modifier
                .clickable { showAdd.value = true }
                .padding(horizontal = 14.dp),
            color = HHGradientEnd,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
