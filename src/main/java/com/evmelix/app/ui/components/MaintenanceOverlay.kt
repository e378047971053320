/*
 * Shows a full-screen blocking overlay whenever MaintenanceState.maintenanceMessage holds a
 * non-null value, with an icon, a title, the server message and a retry button. The retry button
 * re-queries the maintenance endpoint through ApiCallWrapper.safeCall and writes the outcome back
 * into MaintenanceState. Clearing the message to null is what removes the overlay. A local
 * checking flag stops a second request from starting while one is in flight.
 */
package com.evmelix.app.ui.components

import state.MaintenanceState
import androidx.activity.compose.BackHandler
import app.result.ApiCallWrapper
import app.result.MaintenanceResult
import app.result.SuccessResult
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.evmelix.app.R
import com.evmelix.app.api.RetrofitClient
import kotlinx.coroutines.launch

@Composable
fun MaintenanceOverlay() {
    // Only null hides the overlay, so an empty or blank message still shows it, with the default
    // text chosen below.
    val msg = MaintenanceState.maintenanceMessage.value
    // 没有维护消息时不显示
    if (msg == null) return
    // ★ remember：重组时保持 checking 状态
    var checking by remember { mutableStateOf(false) }
    // This scope is tied to the overlay's composition, so a request it launched is cancelled if
    // the overlay leaves composition.
    val scope = rememberCoroutineScope()

    // An enabled handler with an empty body consumes every back press, so the user cannot navigate
    // away from the overlay.
    BackHandler(true) {}

    // Background comes before systemBarsPadding, so the gradient fills the area behind the system
    // bars while the content stays inset.
    Box(
        Modifier
            .fillMaxSize()
            .background(Brush.verticalGradient(listOf(Color(0xFF1A2235), Color(0xFF0E1726))))
            .systemBarsPadding(),
        contentAlignment = Alignment.Center
    ) {
        // 主内容区: 居中, 两侧留白
        Column(
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 40.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Center
        ) {
            // 维护图标: 圆角底框
            Box(
                Modifier
                    .size(116.dp)
                    .shadow(18.dp, RoundedCornerShape(30.dp), clip = false)
                    .background(Color(0xFF232B3A), RoundedCornerShape(30.dp)),
                contentAlignment = Alignment.Center
            ) {
                // The null content description marks the icon as decorative for accessibility
                // services.
                Image(painterResource(R.drawable.ic_hh_maintain), null,
                    Modifier.size(72.dp))
            }

            Spacer(Modifier.height(30.dp))

            // 标题
            Text("系统维护中", color = Color(0xFFF1F2F5), fontSize = 23.sp,
                fontWeight = FontWeight.Bold, letterSpacing = 1.sp)

            Spacer(Modifier.height(12.dp))

            // 服务器给的维护消息 / 兜底默认
            val text = if (msg.isBlank()) "服务器正在升级维护，请稍后再试" else msg
            // Text falls back to the default string when msg is blank; for example, "  " shows the
            // default text.
            Text(text,
                color = Color(0xCCB0B5BE), fontSize = 15.sp,
                lineHeight = 23.sp, textAlign = TextAlign.Center)

            Spacer(Modifier.height(38.dp))

            // 重试按钮: 渐变 + 圆角 + 阴影
            Box(
                Modifier
                    .fillMaxWidth(0.72f)
                    .height(52.dp)
                    .shadow(8.dp, RoundedCornerShape(26.dp), clip = false)
                    .background(HHButtonBrush, RoundedCornerShape(26.dp))
                    .clickable(enabled = !checking) {
                        // This second guard covers taps that land before recomposition has applied
                        // enabled = false.
                        if (checking) return@clickable
                        // Setting the flag before launching disables the button and swaps its
                        // label for the spinner straight away.
                        checking = true
                        // A success result is acted on through its maintenance flag, a
                        // MaintenanceResult passes on its own message, and any other result calls
                        // updateMaintenanceMessage with null.
                        scope.launch {
                            // 重新查询维护状态
                            when (val res = ApiCallWrapper.safeCall { RetrofitClient.api.maintenance() }) {
                                is SuccessResult -> {
                                    // Maintenance is over, so setting null makes the overlay
                                    // return early on its next composition.
                                    if (!res.data.maintenance) {
                                        MaintenanceState.maintenanceMessage.value = null // 退出维护
                                    } else {
                                        MaintenanceState.updateMaintenanceMessage(res.data.message)
                                    }
                                }
                                is MaintenanceResult -> MaintenanceState.updateMaintenanceMessage(res.message)
                                else -> MaintenanceState.updateMaintenanceMessage(null)
                            }
                            // The flag is reset after every result branch, so the user can retry
                            // after a failure.
                            checking = false
                        }
                    },
                contentAlignment = Alignment.Center
            ) {
                if (checking) {
                    CircularProgressIndicator(Modifier.size(22.dp),
                        color = Color.White, strokeWidth = 2.5.dp)
                } else {
                    Text("重试", color = Color.White, fontSize = 17.sp,
                        fontWeight = FontWeight.Bold, letterSpacing = 2.sp)
                }
            }

            Spacer(Modifier.height(16.dp))
            Text("维护完成后点击重试即可进入", color = Color(0x669AA0AB),
                fontSize = 12.sp, textAlign = TextAlign.Center)
        }
    }
}
