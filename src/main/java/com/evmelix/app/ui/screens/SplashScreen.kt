/*
 * Shows a dark splash with a spinner while asking the server for the latest app version, then
 * routes to main or login. The launched effect applies dark mode, sends the current version name,
 * and uses compareVersions to decide whether to offer an update. A newer, enabled version is
 * stored in updateInfo, which makes the dialog appear. Otherwise goHome runs at once, and every
 * navigation away from the splash goes through it.
 */
package com.evmelix.app.ui.screens

import update.UpdateStore
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.evmelix.app.BuildConfig
import com.evmelix.app.EvmelixApp
import com.evmelix.app.api.AppVersion
import com.evmelix.app.api.RetrofitClient
import app.result.ApiCallWrapper
import app.result.SuccessResult
import com.evmelix.app.ui.components.applyDarkMode

@Composable
fun SplashScreen(navController: NavController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    val context = LocalContext.current
    var updateInfo by remember { mutableStateOf<AppVersion?>(null) }

    // Runs once when the splash enters composition. A failed call or a non-success result leaves
    // info null and goes straight home.
    LaunchedEffect(Unit) {
        // splash 先应用一次 night mode
        applyDarkMode(context)

        // 检查更新
        val result = ApiCallWrapper.safeCall {
            RetrofitClient.api.appVersion(BuildConfig.VERSION_NAME)
        }
        val info = (result as? SuccessResult<AppVersion>)?.data
        if (info != null && info.enabled &&
            compareVersions(BuildConfig.VERSION_NAME, info.latest) < 0) {
            // The dialog is offered only while UpdateStore's state value is null. Otherwise even a
            // newer version leads straight home.
            if (UpdateStore.state.value == null) updateInfo = info else goHome(context, app, navController)
        } else {
            goHome(context, app, navController)
        }
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFF0E1726)),
        contentAlignment = Alignment.Center,
    ) {
        CircularProgressIndicator(color = Color(0xFF3B82F6), strokeWidth = 3.dp)
    }

    // A non-null updateInfo is what shows the dialog, and clearing it before goHome hides it.
    updateInfo?.let { info ->
        val forced = info.apk_required == 1
        AlertDialog(
            onDismissRequest = { if (!forced) { updateInfo = null; goHome(context, app, navController) } },
            title = { Text("发现新版本 v${info.latest}") },
            text = {
                Column(verticalArrangement = Arrangement.Top) {
                    if (info.note.isNotBlank()) {
                        Text(info.note, color = Color(0xCCFFFFFF), fontSize = 14.sp)
                        Spacer(Modifier.height(6.dp))
                    }
                    Text(
                        if (forced) "当前版本已不可使用，请更新后继续使用。" else "建议更新到新版本，体验更流畅。",
                        color = Color(0xCCFFFFFF), fontSize = 13.sp,
                    )
                }
            },
            confirmButton = { TextButton(onClick = {
                if (info.url.isNotBlank()) {
                    // If starting the activity throws, the exception is dropped, so a forced
                    // update just stays on this dialog.
                    try { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(info.url))) }
                    catch (_: Exception) {}
                }
                if (!forced) { updateInfo = null; goHome(context, app, navController) }
            }) { Text("立即更新") } },
            dismissButton = if (forced) null else {
                { TextButton(onClick = { updateInfo = null; goHome(context, app, navController) }) { Text("稍后再说") } }
            },
        )
    }
}

private fun goHome(context: Context, app: EvmelixApp, navController: NavController) {
    // Popping up to "splash" inclusively removes the splash from the back stack, so Back from main
    // or login does not return here.
    navController.navigate(if (app.session.token.isNotEmpty()) "main" else "login") {
        popUpTo("splash") { inclusive = true }
    }
}

/**
 * Compares dot-separated versions part by part and returns the first nonzero difference, so
 * callers should test only its sign. Missing or non-numeric parts count as 0: "1.2" vs "1.10"
 * gives 2 - 10 = -8, and "1.2" vs "1.2.0" gives 0.
 */
fun compareVersions(a: String, b: String): Int {
    val pa = a.split(".").map { it.toIntOrNull() ?: 0 }
    val pb = b.split(".").map { it.toIntOrNull() ?: 0 }
    val n = maxOf(pa.size, pb.size)
    for (i in 0 until n) {
        val diff = pa.getOrElse(i) { 0 } - pb.getOrElse(i) { 0 }
        if (diff != 0) return diff
    }
    return 0
}
