/*
 * Receives a loaded good and stores it in the shared state, even when it is null; a tracking event
 * with the good's title is reported only for a non-null good.
 */
package com.evmelix.app.ui.screens

import androidx.compose.runtime.MutableState
import com.evmelix.app.api.Good
import com.evmelix.app.ui.components.TrackReporter

/**
 * @Description: 商品详情回调类
 */
internal class GoodDetailGoodCallback(
    private val goodState: MutableState<Good?>,
    private val goodId: String,
    private val shareLink: String,
) : (Good?) -> Unit {
    override fun invoke(good: Good?) {
        goodState.value = good
        if (good != null) {
            TrackReporter.track("goods", goodId, good.title, shareLink)
        }
    }
}
