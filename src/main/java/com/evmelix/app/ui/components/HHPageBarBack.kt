/*
 * Zero-argument wrapper that forwards each call to the stored onBack.
 */
package com.evmelix.app.ui.components

internal class HHPageBarBack(
    private val onBack: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        onBack()
    }
}
