/*
 * Zero-argument callback that passes its fixed index to onSelect.
 */
package com.evmelix.app.ui.components

internal class HHSegmentedSelect(
    private val onSelect: (Int) -> Unit,
    private val index: Int,
) : Function0<Unit> {
    override fun invoke() {
        onSelect(index)
    }
}
