/*
 * Function object that forwards each invocation to the onGoHall callback.
 */
package com.evmelix.app.ui.screens

internal class HomeFeedGoHall(
    private val onGoHall: () -> Unit,
) : () -> Unit {
    override fun invoke() {
    onGoHall()
    }
}
