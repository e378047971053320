/*
 * Zero-argument callback that hands its stored banner item to onClick.
 */
package com.evmelix.app.ui.components

internal class HHBannerClick(
    private val onClick: (BannerItem) -> Unit,
    private val item: BannerItem,
) : Function0<Unit> {
    override fun invoke() {
        onClick(item)
    }
}
