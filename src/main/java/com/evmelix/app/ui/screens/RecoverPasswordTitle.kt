/*
 * Bold title text for the password recovery screen, in the primary colour HHText at the default
 * size.
 */
package com.evmelix.app.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import com.evmelix.app.ui.components.HHText

@Composable private fun titleRecover() =
    Text("找回密码", color = HHText, fontWeight = FontWeight.Bold)
