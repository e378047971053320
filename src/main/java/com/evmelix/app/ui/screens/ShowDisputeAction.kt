/*
 * Click action that sets the dispute dialog's flag; DisputeResultHandler clears it again.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

class ShowDisputeAction(
    private val showDispute: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showDispute.value = true
    }

}
