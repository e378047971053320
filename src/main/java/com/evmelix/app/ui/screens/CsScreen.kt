/*
 * Builds three Compose screens: a customer chat with platform support, a support workbench that
 * lists sessions and opens one for replies, and a two-tab messages view. Each screen gets its view
 * model from the application's session through a factory, collects its StateFlows as Compose state
 * and starts loading once through LaunchedEffect. Drafts and the open session id live in
 * remembered MutableState objects that are passed as objects, not values, to helper callbacks and
 * list builders. In the messages view a tab index and a pager state are kept in step in both
 * directions.
 */
package com.evmelix.app.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import com.evmelix.app.EvmelixApp
import com.evmelix.app.api.Friend
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHPageBar
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHSurface2
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HHText2
import com.evmelix.app.ui.components.isDarkMode

@Composable
fun CsChatContent(nav: NavController) {
    // The cast throws ClassCastException if the application object is not an EvmelixApp, so this
    // screen depends on that application class.
    val app = LocalContext.current.applicationContext as EvmelixApp
    // The factory is only used when no CsViewModel is stored yet for the current
    // ViewModelStoreOwner; later compositions reuse that instance and its loaded data.
    val vm: CsViewModel = viewModel(factory = CsViewModelFactory(app.session))
    // The State object is kept as well as the delegated value: the list builder receives the
    // State, while the empty check below reads the value.
    val messagesState = vm.messages.collectAsState()
    val messages by messagesState
    // Plain remember keeps the draft across recompositions but not across configuration changes or
    // process death.
    val draftState = remember { mutableStateOf("") }
    val draft by draftState
    // With Unit as key, loadChat runs once when this composable enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.loadChat() }
    Scaffold(
        topBar = { HHPageBar("平台客服", onBack = CsChatBackAction(nav)) },
        bottomBar = {
            Row(
                Modifier.fillMaxWidth().background(HHSurface).padding(10.dp).imePadding(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the field whatever width is left after the 8dp spacer and the
                // 76dp button; a 999dp corner radius is larger than half the height, so the field
                // is drawn as a pill.
                TextField(
                    value = draft, onValueChange = CsChatInputChange(draftState),
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("输入消息") },
                    shape = RoundedCornerShape(999.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = HHText, unfocusedTextColor = HHText,
                        focusedContainerColor = HHSurface2, unfocusedContainerColor = HHSurface2,
                        cursorColor = HHGradientEnd,
                        focusedIndicatorColor = HHGradientEnd, unfocusedIndicatorColor = HHBorder,
                    ),
                )
                Spacer(Modifier.width(8.dp))
                HHGradientButton("发送", CsChatSendAction(vm, draftState),
                    modifier = Modifier.width(76.dp).height(48.dp))
            }
        },
        containerColor = HHBackground,
    ) { pad ->
        if (messages.isEmpty()) {
            // An empty message list shows a greeting instead of the list, so the user sees no
            // blank area before the first message.
            HHEmptyState(HHIconKind.Chat, "你好，有什么可以帮你？", modifier = Modifier.padding(pad))
        } else {
            // padding(pad) comes before background so the area under the bars stays unpainted, and
            // the 12dp padding after background insets the rows inside the painted area.
            LazyColumn(
                Modifier.fillMaxSize().padding(pad).background(HHBackground).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) { CsChatList(messagesState)(this) }
        }
    }
}

/** 客服工作台：会话列表 + 选中会话后的消息回复 */
@Composable
fun CsWorkbench(nav: NavController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    val vm: CsViewModel = viewModel(factory = CsViewModelFactory(app.session))
    val sessionsState = vm.sessions.collectAsState()
    val sessions by sessionsState
    val messagesState = vm.messages.collectAsState()
    val messages by messagesState
    // Null means the session list is shown; a non-null value is the peer id of the open
    // conversation and switches the whole screen to the reply branch.
    val openIdState = remember { mutableStateOf<String?>(null) }
    val openId by openIdState
    val draftState = remember { mutableStateOf("") }
    val draft by draftState
    // Sessions load once on entry. Closing a conversation keeps CsWorkbench composed, so this
    // effect does not run again and the list is not reloaded.
    LaunchedEffect(Unit) { vm.loadSessions() }

    if (openId == null) {
        Scaffold(
            topBar = { HHPageBar("客服工作台", onBack = CsWorkbenchBackAction(nav)) },
            containerColor = HHBackground,
        ) { pad ->
            if (sessions.isEmpty()) HHEmptyState(HHIconKind.Inbox, "暂无会话", modifier = Modifier.padding(pad))
            else LazyColumn(
                Modifier.fillMaxSize().padding(pad).background(HHBackground).padding(14.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The builder receives openIdState as well as the sessions; any non-null write to
                // it switches this screen to the conversation branch.
                CsWorkbenchSessionsContent(sessionsState, openIdState)(this)
            }
        }
    } else {
        // The !! cannot fail because this branch is only reached when openId is non-null; the
        // local val gives the effect and the send action a fixed id.
        val peerId = openId!!
        // The effect is keyed on peerId, so it runs again for a different peer. It also runs again
        // when the same peer is reopened, because this branch leaves composition while the list is
        // shown.
        LaunchedEffect(peerId) { vm.openSession(peerId) }
        // The handler exists only while this branch is composed, so system back closes the
        // conversation with the same action as the top bar instead of leaving the screen.
        BackHandler(true, CsWorkbenchCloseAction(openIdState))
        Scaffold(
            topBar = { HHPageBar("会话", onBack = CsWorkbenchCloseAction(openIdState)) },
            bottomBar = {
                Row(
                    Modifier.fillMaxWidth().background(HHSurface).padding(10.dp).imePadding(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    TextField(
                        value = draft, onValueChange = CsWorkbenchInputChanged(draftState),
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("输入回复") },
                        shape = RoundedCornerShape(999.dp),
                        colors = TextFieldDefaults.colors(
                            focusedTextColor = HHText, unfocusedTextColor = HHText,
                            focusedContainerColor = HHSurface2, unfocusedContainerColor = HHSurface2,
                            cursorColor = HHGradientEnd,
                            focusedIndicatorColor = HHGradientEnd, unfocusedIndicatorColor = HHBorder,
                        ),
                    )
                    Spacer(Modifier.width(8.dp))
                    // The reply action is given peerId so the reply belongs to the conversation
                    // that is open.
                    HHGradientButton("回复", CsWorkbenchSendAction(vm, peerId, draftState),
                        modifier = Modifier.width(76.dp).height(48.dp))
                }
            },
            containerColor = HHBackground,
        ) { pad ->
            if (messages.isEmpty()) HHEmptyState(HHIconKind.Chat, "还没有聊天记录", modifier = Modifier.padding(pad))
            else LazyColumn(
                Modifier.fillMaxSize().padding(pad).background(HHBackground).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) { CsWorkbenchMessagesContent(messagesState)(this) }
        }
    }
}

/** 消息：官方消息 / 会话消息分页，无自带 Scaffold */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun MessagesContent(modifier: Modifier = Modifier, nav: NavController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    val socialVm: SocialViewModel = viewModel(factory = SocialViewModelFactory(app.session))
    // Friends are collected here and passed down, so the session page holds no state of its own.
    val friends by socialVm.friends.collectAsState()

    LaunchedEffect(Unit) { socialVm.loadFriends() }

    // tab drives the segmented control; the pager follows it, and swipes write back into it.
    var tab by remember { mutableStateOf(0) }
    val tabNames = listOf("官方消息", "会话消息")
    val pager = rememberPagerState(pageCount = { tabNames.size })

    // A tap that sets tab to 1 animates the pager to page 1.
    LaunchedEffect(tab) { pager.animateScrollToPage(tab) }
    // The inequality check prevents a loop. After a tap, currentPage reaches 1, which already
    // equals tab, so nothing is written. After a swipe to page 1, tab becomes 1 and the effect
    // above animates to the page already shown, which does nothing.
    LaunchedEffect(pager.currentPage) { if (pager.currentPage != tab) tab = pager.currentPage }

    Column(modifier = modifier.fillMaxSize().background(HHBackground)) {
        Spacer(Modifier.height(6.dp))

        // 分段控制器
        Box(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 6.dp)) {
            // Dark mode uses theme colors; otherwise fixed color literals are used for the track,
            // the pill and both label states.
            val segBg = if (isDarkMode()) HHSurface2 else Color(0xFFEFEFF1)
            val pillBg = if (isDarkMode()) HHSurface else Color(0xFFFFFFFF)
            val labelColor = if (isDarkMode()) HHText else Color(0xFF1A1D26)
            val unselColor = if (isDarkMode()) HHText2 else Color(0xFF6E7480)
            // The 38dp row with 3dp padding leaves 32dp of height for each segment.
            Row(
                Modifier.fillMaxWidth().height(38.dp)
                    .clip(RoundedCornerShape(12.dp))
                    .background(segBg).padding(3.dp),
                verticalAlignment = Alignment.Top,
            ) {
                tabNames.forEachIndexed { idx, name ->
                    val selected = tab == idx
                    // weight(1f) splits the track evenly between the two segments; a click only
                    // updates tab, and the pager follows through the effect above.
                    Box(
                        Modifier.weight(1f).fillMaxHeight()
                            .clickable { tab = idx },
                        contentAlignment = Alignment.Center,
                    ) {
                        // Only the selected segment draws a raised inner pill; shadow is applied
                        // before clip so the shadow is not clipped away with the content.
                        if (selected) {
                            Box(
                                Modifier.fillMaxSize()
                                    .shadow(2.dp, RoundedCornerShape(9.dp))
                                    .clip(RoundedCornerShape(9.dp))
                                    .background(pillBg),
                                contentAlignment = Alignment.Center,
                            ) {
                                Text(name, color = labelColor, fontSize = 14.sp,
                                    fontWeight = FontWeight.SemiBold)
                            }
                        } else {
                            Text(name, color = unselColor, fontSize = 14.sp)
                        }
                    }
                }
            }
        }

        // beyondViewportPageCount = 1 also composes the neighbouring page, so with two pages both
        // stay composed and the friends list is ready before a swipe.
        HorizontalPager(
            state = pager,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            pageSpacing = 0.dp,
        ) { page ->
            when (page) {
                0 -> OfficialMessages(nav)
                1 -> SessionMessages(friends, nav)
            }
        }
    }
}


@Composable
private fun OfficialMessages(nav: NavController) {
    LazyColumn(
        Modifier.fillMaxSize().background(HHBackground).padding(horizontal = 14.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The helper returns a function that is applied to this item's scope, followed by a fixed
        // footer item.
        item { OfficialMessagesItem(nav)(this) }
        item { OfficialMessageFooter() }
    }
}

@Composable
private fun OfficialMessageFooter() {
    Text("暂无更多官方消息", color = HHText2, fontSize = 12.sp,
        modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp), textAlign = TextAlign.Center)
}

@Composable
private fun SessionMessages(list: List<Friend>, nav: NavController) {
    // With no friends, an empty state offers a button that navigates to the "friends" route.
    if (list.isEmpty()) {
        HHEmptyState(HHIconKind.People, "还没有好友，去添加吧", "添加好友", { nav.navigate("friends") })
    } else {
        LazyColumn(
            Modifier.fillMaxSize().background(HHBackground).padding(horizontal = 14.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // Items are created by count, and each row receives the whole list and its index
            // rather than the element itself.
            items(list.size) { i ->
                SessionMessagesItem(list, i, nav)
            }
        }
    }
}
