package com.evmelix.app.ui.components

/**
 * Banner 数据模型。
 *
 * linkType 默认为 "none"。
 */
data class BannerItem(
    val title: String = "",
    val sub: String = "",
    val bg: String = "linear-gradient(135deg,#4C8DF6,#2457D6)",
    val image: String = "",
    /** 跳转类型，默认 none */
    val linkType: String = "none",
    /** 跳转目标值 */
    val linkValue: String = "",
)
