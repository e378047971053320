/*
 * Click action that sets the evaluation dialog's flag; EvalResultHandler clears it again.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState

class ShowEvalAction(
    private val showEval: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        showEval.value = true
    }

}
