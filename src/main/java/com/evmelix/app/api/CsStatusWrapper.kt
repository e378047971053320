/*
 * Holds a single isCs flag, which is false unless set.
 */
package com.evmelix.app.api

data class CsStatusWrapper(val isCs: Boolean = false)
