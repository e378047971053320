/*
 * Builds a click handler that navigates to the "dm/" route for the friend's id.
 */
package com.evmelix.app.ui.screens

import androidx.navigation.NavController
import com.evmelix.app.api.Friend

internal fun SessionMessagesOpenDm(nav: NavController, friend: Friend): () -> Unit =
    { nav.navigate("dm/${friend.id}") }
