/*
 * Wraps a list of Order items, which defaults to empty.
 */
package com.evmelix.app.api

data class MyOrdersWrapper(val list: List<Order> = emptyList())
