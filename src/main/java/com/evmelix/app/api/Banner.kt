/*
 * Holds one banner entry, with defaults so any absent field still gets a value.
 */
package com.evmelix.app.api

data class Banner(
    val id: Int = 0,
    val title: String = "",
    val sub: String = "",
    val bg: String = "",
    val image: String = "",
    val sort: Int = 0,
    val enabled: Int = 1,
    val link_type: String = "none",
    val link_value: String = ""
)
