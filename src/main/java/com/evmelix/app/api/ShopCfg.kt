/*
 * Shop name, description and two service contact fields, all empty by default.
 */
package com.evmelix.app.api

data class ShopCfg(
    val name: String = "",
    val desc: String = "",
    val service_wx: String = "",
    val service_qq: String = ""
)
