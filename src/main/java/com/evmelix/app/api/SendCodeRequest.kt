/*
 * Holds an email address and a purpose that defaults to register.
 */
package com.evmelix.app.api

data class SendCodeRequest(val email: String, val purpose: String = "register")
