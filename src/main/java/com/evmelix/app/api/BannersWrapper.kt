/*
 * Wraps a list of banners, which is empty by default.
 */
package com.evmelix.app.api

data class BannersWrapper(
    val list: List<Banner> = emptyList()
)
