/*
 * Wraps a list of DmMessage values, which is empty when none is given.
 */
package com.evmelix.app.api

data class DmWrapper(val list: List<DmMessage> = emptyList())
