/*
 * Accepts one friend request through the view model, passing its id as text.
 */
package com.evmelix.app.ui.screens

import com.evmelix.app.api.FriendRequestItem

class FriendRequestAccept(
    private val vm: SocialViewModel,
    private val req: FriendRequestItem
) : () -> Unit {
    override fun invoke() {
        vm.accept(req.id.toString())
    }
}
