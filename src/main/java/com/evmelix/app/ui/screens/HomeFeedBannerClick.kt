package com.evmelix.app.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.navigation.NavController

import com.evmelix.app.ui.components.BannerItem

internal class HomeFeedBannerClick(
    private val nav: NavController,
    private val bannerCtx: Context,
) : (BannerItem) -> Unit {
    override fun invoke(b: BannerItem) {
    // "good" navigates only when linkValue is not blank. Failures to open "url" or "web" links are
    // swallowed. Other link types do nothing.
    when (b.linkType) {
        "good" -> if (b.linkValue.isNotBlank()) nav.navigate("goodDetail/${b.linkValue}")
        "url", "web" -> try {
            bannerCtx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(b.linkValue)))
        } catch (_: Exception) {}
    }
    }
}
