/*
 * Wraps a list of Dispute values, which is empty when none is given.
 */
package com.evmelix.app.api

data class DisputesWrapper(val list: List<Dispute> = emptyList())
