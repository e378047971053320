/*
 * Wraps a list of CsSessionItem entries, which is empty when not given.
 */
package com.evmelix.app.api

data class CsSessionsWrapper(val list: List<CsSessionItem> = emptyList())
