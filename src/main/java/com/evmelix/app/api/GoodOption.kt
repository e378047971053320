/*
 * Pairs a label with a Double amount; defaults are empty and 0.0.
 */
package com.evmelix.app.api

data class GoodOption(
    val label: String = "",
    val add: Double = 0.0
)
