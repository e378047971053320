/*
 * Carries the inputs for creating an order; only goodId is required.
 */
package com.evmelix.app.api

data class OrderCreateRequest(
    val goodId: String,
    val optionIndex: Int = 0,
    val account: String? = null,
    val remark: String? = null,
    val customFields: List<CustomField>? = null
)
