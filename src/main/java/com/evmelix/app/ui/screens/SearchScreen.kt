/*
 * Renders a user search screen. SearchRoute builds a SearchViewModel from the application's
 * session and wraps SearchContent in a gradient background with a back-button top bar.
 * SearchContent keeps the typed keyword in local Compose state and sends it to vm.search when the
 * button or retry is pressed. It observes four view-model flows to choose what fills the body.
 * Tapping a result row opens a direct-message route keyed by the peer id, and its add-friend
 * button shows the view model's reply in a toast.
 */
package com.evmelix.app.ui.screens

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavHostController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.ui.components.HHAvatar
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHLightBlueGradient
import com.evmelix.app.ui.components.HHListItem
import com.evmelix.app.ui.components.HHSkeleton
import com.evmelix.app.ui.components.HHText

@Composable
fun SearchContent(
    modifier: Modifier,
    nav: NavHostController,
    vm: SearchViewModel,
) {
    // Each collected flow triggers recomposition when it emits, so the body below always reflects
    // the latest view-model state.
    val results by vm.results.collectAsState()
    val loading by vm.loading.collectAsState()
    val error by vm.error.collectAsState()
    val hasSearched by vm.searched.collectAsState()
    // The keyword lives only in remembered composition state, not in the view model, so it is
    // reset whenever this composable leaves the composition.
    var keyword by remember { mutableStateOf("") }
    val ctx = LocalContext.current

    Column(modifier.fillMaxSize().padding(16.dp)) {
        HHInput(
            value = keyword,
            onValueChange = { keyword = it },
            placeholder = "昵称 / UID",
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Modifier.height(10.dp))
        HHGradientButton(text = "搜索", onClick = { vm.search(keyword) })

        Spacer(Modifier.height(14.dp))

        Box(Modifier.weight(1f).fillMaxWidth()) {
            // Branch order decides precedence: loading beats error, and error beats results. For
            // example, loading=true with a non-empty error still shows skeletons. hasSearched
            // separates the initial prompt from a search that returned nothing.
            when {
                loading -> Column {
                    // Five fixed 64dp placeholder rows stand in for results while a request is in
                    // flight.
                    repeat(5) {
                        Box(Modifier.fillMaxWidth().padding(vertical = 6.dp)) {
                            HHSkeleton(Modifier.fillMaxWidth().height(64.dp), 14.dp)
                        }
                    }
                }
                // Retry re-runs the search with the current keyword, which may have been edited
                // since the failed request.
                error.isNotEmpty() -> HHEmptyState(HHIconKind.Warning, error, "重试", {
                    vm.search(keyword)
                })
                !hasSearched -> HHEmptyState(HHIconKind.Search, "输入昵称或 UID，找护航、找好友", null)
                results.isEmpty() -> HHEmptyState(HHIconKind.Search, "没找到相关用户，换个关键词试试", null)
                else -> LazyColumn(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    items(results) { user ->
                        // Prefer the internal id, fall back to the public UID
                        val peerId = user.id.ifEmpty { user.uid }
                        HHCard(padding = 14.dp) {
                            HHListItem(
                                user.nickname.ifEmpty { "用户" },
                                "UID ${user.uid.ifEmpty { user.id }} · ${roleLabel(user.role)} · ${if (user.online == 1) "在线" else "离线"}",
                                {
                                    // Falls back from nickname to uid and then to "?", so the
                                    // avatar always gets a non-empty name.
                                    val name = user.nickname.ifEmpty { user.uid }
                                    HHAvatar(name.ifEmpty { "?" })
                                },
                                {
                                    // A null message from addFriend's callback is shown as the
                                    // default request-sent text, so only a non-null message
                                    // replaces it.
                                    TextButton(onClick = {
                                        vm.addFriend(peerId) { msg ->
                                            Toast.makeText(ctx, msg ?: "已发送好友申请", Toast.LENGTH_SHORT).show()
                                        }
                                    }) {
                                        Text("加好友")
                                    }
                                },
                                {
                                    // When both id and uid are empty, peerId is empty and the tap
                                    // does nothing instead of navigating to a route with no id.
                                    if (peerId.isNotEmpty()) {
                                        nav.navigate("dm/$peerId")
                                    }
                                },
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SearchRoute(nav: NavHostController) {
    // Throws ClassCastException unless the application class is EvmelixApp.
    val session = (LocalContext.current.applicationContext as EvmelixApp).session
    // viewModel returns the existing instance for the current owner, so the factory, and the
    // session it captures, is only used the first time.
    val vm: SearchViewModel = viewModel(
        factory = SearchViewModelFactory(session)
    )
    Box(Modifier.fillMaxSize().background(HHLightBlueGradient)) {
        // The transparent container lets the gradient behind the Scaffold show through. The
        // content padding it supplies keeps the search body below the top bar.
        Scaffold(topBar = {
            Row(Modifier.fillMaxWidth().height(54.dp).padding(horizontal = 6.dp), verticalAlignment = Alignment.CenterVertically) {
                // The 44dp box gives the back glyph a larger tap target than the text itself;
                // tapping it pops the navigation back stack.
                Box(Modifier.size(44.dp).clickable { nav.popBackStack() }, contentAlignment = Alignment.Center) {
                    Text("‹", color = HHText, fontSize = 28.sp, fontWeight = FontWeight.Medium)
                }
                Text("搜索", color = HHText, fontSize = 18.sp, fontWeight = FontWeight.SemiBold, modifier = Modifier.padding(start = 4.dp))
            }
        }, containerColor = Color.Transparent) { padding ->
            SearchContent(modifier = Modifier.padding(padding), nav = nav, vm = vm)
        }
    }
}

/**
 * Maps the role codes worker, boss and platform to display labels. Any other code, including an
 * empty one, gets the customer label.
 */
private fun roleLabel(r: String): String = when (r) { "worker" -> "护航"; "boss" -> "老板"; "platform" -> "平台"; else -> "顾客" }
