/*
 * Turns a banner tap into an action. A "good" link with a non-blank value navigates to
 * goodDetail/<value>. A "url" or "web" link opens an ACTION_VIEW intent, and any other type is
 * ignored.
 */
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
    override fun invoke(banner: BannerItem) {
    when (banner.linkType) {
        "good" -> if (banner.linkValue.isNotBlank()) nav.navigate("goodDetail/${banner.linkValue}")
        "url", "web" -> try {
            // Any exception from startActivity is swallowed, so a bad link leaves the screen
            // unchanged.
            bannerCtx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(banner.linkValue)))
        } catch (_: Exception) {}
    }
    }
}
