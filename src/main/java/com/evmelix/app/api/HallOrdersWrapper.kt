/*
 * Wraps a list of HallOrder items, which defaults to empty.
 */
package com.evmelix.app.api

data class HallOrdersWrapper(val list: List<HallOrder> = emptyList())
