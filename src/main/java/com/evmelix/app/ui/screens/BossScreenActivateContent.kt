/*
 * Lays out the activation form: a heading, a text input tied to a remembered code state, and an
 * activate button. Typing writes into that state through BossScreenCodeChange, and the button's
 * action reads the same state when pressed, so the last typed code is submitted.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHText

class BossScreenActivateContent(private val vm: BossViewModel, private val deviceId: String) {
    @Composable operator fun invoke() {
        Text("店铺未激活", color = HHText, fontSize = 16.sp, fontWeight = FontWeight.Bold)
        Spacer(Modifier.height(8.dp))
        // Remembered so the typed code survives recomposition, starting empty.
        val code = remember { mutableStateOf("") }
        val onCodeChange = remember { BossScreenCodeChange(code) }
        HHInput(code.value, onCodeChange, "激活码")
        Spacer(Modifier.height(10.dp))
        // The action reads code.value only when clicked.
        HHGradientButton("激活店铺", BossScreenActivateAction(vm, deviceId, code))
    }
}
