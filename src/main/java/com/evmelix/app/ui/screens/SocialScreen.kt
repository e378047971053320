/*
 * Builds two social screens: a direct-message chat with one peer, and a friends page that lists
 * pending friend requests, current friends and an add-friend dialog. Both get a SocialViewModel
 * through the Compose viewModel helper, using a factory built from the application's session, and
 * read its StateFlows with collectAsState. Loading starts from a LaunchedEffect: loadDm(peer) for
 * the chat and loadFriends for the friends page. Click and input handlers come from helper
 * functions that receive the MutableState holders, so those helpers can read and write the same
 * state the screen shows.
 */
package com.evmelix.app.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.viewmodel.compose.viewModel
import com.evmelix.app.EvmelixApp
import com.evmelix.app.ui.components.HHBackground
import com.evmelix.app.ui.components.HHBorder
import com.evmelix.app.ui.components.HHCard
import com.evmelix.app.ui.components.HHEmptyState
import com.evmelix.app.ui.components.HHGradientButton
import com.evmelix.app.ui.components.HHGradientEnd
import com.evmelix.app.ui.components.HHHint
import com.evmelix.app.ui.components.HHIconKind
import com.evmelix.app.ui.components.HHInput
import com.evmelix.app.ui.components.HHListItem
import com.evmelix.app.ui.components.HHPageBar
import com.evmelix.app.ui.components.HHSurface
import com.evmelix.app.ui.components.HHSurface2
import com.evmelix.app.ui.components.HHText
import com.evmelix.app.ui.components.HintType
import androidx.navigation.NavController
import com.evmelix.app.api.Friend
import com.evmelix.app.api.FriendRequestItem

@Composable
fun DmScreen(nav: NavController, peer: String) {
    // This cast throws if the application class is not EvmelixApp.
    val app = LocalContext.current.applicationContext as EvmelixApp
    // viewModel returns the instance already stored for the current ViewModelStoreOwner, so the
    // factory is used only when no instance exists yet.
    val vm: SocialViewModel = viewModel(factory = SocialViewModelFactory(app.session))
    val messagesState = vm.messages.collectAsState()
    // Both the State object and its delegated value are kept: the value drives the empty check,
    // and the State itself is handed to DmMessageList.
    val messages by messagesState
    // The holder, not the string, goes to the input and send handlers so they can update the
    // field; input is only the read side for this composable.
    val inputState = remember { mutableStateOf("") }
    val input by inputState
    // With no signed-in user, meId falls back to "". DmMessageList then marks a message as mine
    // only when its from equals that fallback.
    val meId = app.session.user?.id ?: ""
    // Keyed on peer, so switching to another peer cancels the running load and calls loadDm again;
    // recompositions with the same peer do not reload.
    LaunchedEffect(peer) { vm.loadDm(peer) }
    Scaffold(
        topBar = {
            HHPageBar("私聊", onBack = DmScreenNavBack(nav))
        },
        bottomBar = {
            Row(
                Modifier.fillMaxWidth().background(HHSurface).padding(10.dp).imePadding(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) lets the field take whatever width remains after the 8dp spacer and
                // the 76dp send button.
                TextField(
                    value = input,
                    onValueChange = DmInputChange(inputState),
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("输入消息") },
                    shape = RoundedCornerShape(999.dp),
                    colors = TextFieldDefaults.colors(
                        focusedTextColor = HHText,
                        unfocusedTextColor = HHText,
                        focusedContainerColor = HHSurface2,
                        unfocusedContainerColor = HHSurface2,
                        cursorColor = HHGradientEnd,
                        focusedIndicatorColor = HHGradientEnd,
                        unfocusedIndicatorColor = HHBorder
                    )
                )
                Spacer(Modifier.width(8.dp))
                // The send handler gets the view model, the peer and the input holder, which lets
                // it read the typed text and change the field.
                HHGradientButton("发送", DmSendClick(vm, peer, inputState), Modifier.width(76.dp).height(48.dp))
            }
        },
        containerColor = HHBackground
    ) { padding ->
        if (messages.isEmpty()) {
            // Shown whenever the collected message list is empty, in place of the list.
            HHEmptyState(HHIconKind.Chat, "还没有聊天记录，发条消息打个招呼吧", modifier = Modifier.padding(padding))
        } else {
            // Modifier order matters: the Scaffold padding keeps content clear of the bars, the
            // background fills that area, and the 12dp inner padding insets the items.
            LazyColumn(
                Modifier.fillMaxSize().padding(padding).background(HHBackground).padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // DmMessageList returns a function that is applied to this LazyListScope, where it
                // adds the message items.
                DmMessageList(messagesState, meId)(this)
            }
        }
    }
}

@Composable
fun FriendsScreen(nav: NavController) {
    val app = LocalContext.current.applicationContext as EvmelixApp
    val vm: SocialViewModel = viewModel(factory = SocialViewModelFactory(app.session))
    val friends by vm.friends.collectAsState()
    val requests by vm.requests.collectAsState()
    val showAddState = remember { mutableStateOf(false) }
    // Writing showAdd writes through showAddState, the same holder the top-bar button, the
    // empty-state action and the dismiss handlers use.
    var showAdd by showAddState
    val uidState = remember { mutableStateOf("") }
    val uid by uidState
    // Set only by a non-null message from the addFriend callback; the hint appears both on the
    // page and inside the dialog.
    var err by remember { mutableStateOf("") }
    // The Unit key runs loadFriends once each time this screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) { vm.loadFriends() }
    Scaffold(
        topBar = { HHPageBar("好友", trailing = { FriendsAddButton(showAddState)(this) }) },
        containerColor = HHBackground
    ) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding).background(HHBackground)
                .verticalScroll(rememberScrollState()).padding(16.dp)
        ) {
            if (err.isNotBlank()) HHHint(err, HintType.Error)
            // The whole request section, heading included, is left out when there are no pending
            // requests.
            if (requests.isNotEmpty()) {
                Text("好友申请", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = HHText)
                Spacer(Modifier.height(8.dp))
                HHCard(Modifier.fillMaxWidth()) { requests.forEach { req -> FriendRequestRow(vm, req) } }
                Spacer(Modifier.height(16.dp))
            }
            Text("我的好友", fontSize = 16.sp, fontWeight = FontWeight.Bold, color = HHText)
            Spacer(Modifier.height(8.dp))
            if (friends.isEmpty()) {
                // The empty state's action opens the same add dialog as the top-bar button.
                HHEmptyState(HHIconKind.People, "还没有好友，点右上角添加", "添加好友", AddDialogOpener(showAddState))
            } else {
                HHCard(Modifier.fillMaxWidth()) { friends.forEach { f -> FriendRow(f, nav) } }
            }
        }
    }
    // Placed outside the Scaffold and composed only while showAdd is true, so closing the dialog
    // removes it from composition.
    if (showAdd) {
        // In the confirm callback, a null message means success and closes the dialog; any other
        // message goes into err and the dialog stays open with the typed UID.
        AlertDialog(
            onDismissRequest = FriendsScreenHideAdd(showAddState),
            confirmButton = { TextButton({ vm.addFriend(uid) { msg -> if (msg == null) showAdd = false else err = msg } }) { Text("确定") } },
            dismissButton = { TextButton(FriendsScreenHideAdd(showAddState)) { Text("取消") } },
            title = { Text("添加好友") },
            text = { Column { HHInput(value = uid, onValueChange = FriendsScreenSetUid(uidState), placeholder = "对方 UID"); if (err.isNotBlank()) HHHint(err, HintType.Error) } },
            containerColor = HHSurface
        )
    }
}

@Composable
private fun FriendRequestRow(vm: SocialViewModel, req: FriendRequestItem) {
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), verticalAlignment = Alignment.CenterVertically) {
        // ifBlank falls back to the email when the name is empty or only whitespace.
        Text(req.fromName.ifBlank { req.fromEmail }, Modifier.weight(1f), color = HHText, fontSize = 15.sp)
        TextButton(onClick = FriendRequestAccept(vm, req)) { Text("同意", color = HHGradientEnd) }
    }
}

@Composable
private fun FriendRow(friend: Friend, nav: NavController) {
    // The title falls back to the email in the same way, the empty trailing slot shows nothing,
    // and tapping the row opens a DM with this friend.
    HHListItem(
        title = friend.nickname.ifBlank { friend.email },
        subtitle = roleText(friend.role),
        leadingContent = { SessionMessagesAvatar(friend) },
        trailingContent = { },
        onClick = SessionMessagesOpenDm(nav, friend),
    )
}
