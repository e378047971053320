/*
 * Cancel label in HHText2; the RowScope receiver means it can only be called inside a Row.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.evmelix.app.ui.components.HHText2

@Composable private fun RowScope.rowCancelLabel() = Text("取消", color = HHText2)
