/*
 * Renders the logout row as its own card with an error-tinted logout icon and a chevron. It holds
 * no state: the showLogout state is owned by the caller, and this item only ever sets it to true
 * and never clears it, so hiding the dialog again is left to the reader of that flag.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Logout
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHListItem
import com.evmelix.app.ui.components.HHTextTert

@Composable
internal fun SettingsLogoutItem(showLogout: MutableState<Boolean>) {
    // Uses the same full width, 18dp corners and surface color as the other settings cards so it
    // lines up with them.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        // The error tint marks this row as destructive, and the tap only raises the flag. Logging
        // out happens after confirming in ConfirmLogoutDialog's dialog.
        HHListItem("退出登录", "退出当前账号", leadingContent = { Icon(Icons.AutoMirrored.Filled.Logout, null, tint = MaterialTheme.colorScheme.error) }, trailingContent = { Icon(Icons.Filled.ChevronRight, null, tint = HHTextTert) }, onClick = { showLogout.value = true })
    }
}
