/*
 * Shared zero-argument callback whose invoke does nothing when called.
 */
package com.evmelix.app.ui.components

internal object HHEmptyStateAction : Function0<Unit> {
    override fun invoke() {
    }
}
