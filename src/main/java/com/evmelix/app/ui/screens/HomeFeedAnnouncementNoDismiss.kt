/*
 * A shared no-op dismiss callback; invoking it does nothing.
 */
package com.evmelix.app.ui.screens

internal object HomeFeedAnnouncementNoDismiss : () -> Unit {
    override fun invoke() = Unit
}
