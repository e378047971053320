/*
 * Draws the boss screen's escort-management block: a header with the worker count and an add
 * button, then a card that lists each worker. The list is read from the workers State, so Compose
 * redraws the section when that state changes. The header button only flips showAdd to true, and
 * acting on it is left to code that observes that flag. Each row shows an avatar, name, email and
 * online tag, and its delete button passes the worker's email to vm.delWorker.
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
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.api.WorkerItem
import com.evmelix.app.ui.components.GhostButton
import com.evmelix.app.ui.components.HHAvatar
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHStatusTag
import com.evmelix.app.ui.components.StatusType
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2

@Composable
internal fun LazyItemScope.BossScreenWorkersSection(workers: State<List<WorkerItem>>, showAdd: MutableState<Boolean>, vm: BossViewModel) {
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The count comes from workers.value.size, so with three workers the title shows 3 in the
        // brackets.
        Text(
            "护航管理（${workers.value.size}）",
            color = HHText,
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold
        )
        // Only sets the flag to true; nothing in this section sets it back to false.
        TextButton(onClick = { showAdd.value = true }) { BossScreenAddLabel() }
    }
    Spacer(Modifier.width(8.dp))
    HHCard(Modifier.fillMaxWidth()) {
        // An empty list shows placeholder text inside the card instead of an empty column.
        if (workers.value.isEmpty()) {
            Text("暂无护航", color = HHText2, fontSize = 13.sp)
        } else {
            Column {
                // The index i is used only to decide whether a separator follows the row.
                workers.value.forEachIndexed { i, w ->
                    Row(
                        Modifier
                            .fillMaxWidth()
                            .padding(vertical = 10.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // ifBlank also treats whitespace-only nicknames as blank, so those
                            // fall back to a single fixed character for the avatar.
                            HHAvatar(w.nickname.ifBlank { "护" }, size = 38.dp)
                            Spacer(Modifier.width(10.dp))
                            Column {
                                // A blank nickname falls back to the email, so that worker shows
                                // the email twice, once bold and once small.
                                Text(
                                    w.nickname.ifBlank { w.email },
                                    color = HHText,
                                    fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold
                                )
                                Text(w.email, color = HHText2, fontSize = 11.sp)
                            }
                        }
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Only worker_online equal to 1 counts as online; 0, 2 or any other
                            // value shows the offline tag with Info styling.
                            HHStatusTag(
                                if (w.worker_online == 1) "在线" else "离线",
                                if (w.worker_online == 1) StatusType.Success else StatusType.Info
                            )
                            Spacer(Modifier.width(10.dp))
                            // Deletion is keyed by email and fires as soon as the button is
                            // tapped, with no confirmation step here.
                            GhostButton("删除") { vm.delWorker(w.email) }
                        }
                    }
                    // 1dp separator line between rows, not after the last one
                    if (i < workers.value.size - 1) Box(
                        Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .background(HHBorder)
                    )
                }
            }
        }
    }
}
