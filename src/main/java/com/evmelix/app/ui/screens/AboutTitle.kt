/*
 * Bold title text for the about screen, in the primary colour HHText at the default size.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHText

@Composable private fun titleAbout() = Text("关于三九俱乐部", color = HHText, fontWeight = FontWeight.Bold)
