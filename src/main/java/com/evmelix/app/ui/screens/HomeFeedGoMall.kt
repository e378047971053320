/*
 * Function object that forwards each invocation to the onGoMall callback.
 */
package com.evmelix.app.ui.screens

internal class HomeFeedGoMall(
    private val onGoMall: () -> Unit,
) : () -> Unit {
    override fun invoke() {
    onGoMall()
    }
}
