/*
 * Pairs a peer with message content; both are required and have no defaults.
 */
package com.evmelix.app.api

data class DmSendRequest(val peer: String, val content: String)
