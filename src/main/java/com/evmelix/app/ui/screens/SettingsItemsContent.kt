/*
 * Lays out the settings list as a card holding the terms, about and update-check rows separated by
 * thin lines, followed by the dark mode and logout cards. It holds no state of its own. The terms,
 * about and logout rows only set the caller's flags to true, the update row calls checkUpdate, and
 * checking only changes the update row's subtitle. Clearing the flags and running the check are
 * left to the caller.
 */
package com.evmelix.app.ui.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.SystemUpdate
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHListItem
import com.evmelix.app.ui.components.HHTextTert

@Composable
internal fun SettingsItems(
    ctx: Context,
    showTerms: MutableState<Boolean>,
    showAbout: MutableState<Boolean>,
    showLogout: MutableState<Boolean>,
    checking: MutableState<Boolean>,
    checkUpdate: () -> Unit
) {
    // The three rows share this one card, while dark mode and logout follow as separate cards with
    // the same width and corner radius.
    Card(Modifier.fillMaxWidth(), shape = RoundedCornerShape(18.dp), colors = CardDefaults.cardColors(containerColor = MaterialTheme.colorScheme.surface)) {
        Column {
            HHListItem("服务条款", "查看用户协议与服务条款", leadingContent = { Icon(Icons.Filled.Description, null, tint = MaterialTheme.colorScheme.primary) }, trailingContent = { Icon(Icons.Filled.ChevronRight, null, tint = HHTextTert) }, onClick = { showTerms.value = true })
            // 1dp divider line between rows
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
            HHListItem("关于三九俱乐部", "版本 v1.1.2", leadingContent = { Icon(Icons.Filled.Info, null, tint = MaterialTheme.colorScheme.primary) }, trailingContent = { Icon(Icons.Filled.ChevronRight, null, tint = HHTextTert) }, onClick = { showAbout.value = true })
            Spacer(Modifier.fillMaxWidth().height(1.dp).background(HHBorder))
            // A tap calls checkUpdate whatever checking holds, and only the subtitle reflects a
            // check in progress.
            HHListItem("检查更新", if (checking.value) "检查中…" else "查看是否有新版本", leadingContent = { Icon(Icons.Filled.SystemUpdate, null, tint = MaterialTheme.colorScheme.primary) }, trailingContent = { Icon(Icons.Filled.ChevronRight, null, tint = HHTextTert) }, onClick = { checkUpdate() })
        }
    }
    // These two are emitted after the card, in whatever layout encloses SettingsItems, not inside
    // the card's Column.
    SettingsDarkModeItem(ctx)
    SettingsLogoutItem(showLogout)
}
