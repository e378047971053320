package com.evmelix.app.ui.screens

import holders.C_2

/**
 * Wraps the navigation call as a no-argument function, so it can be passed as a click handler.
 */
class BossScreenNavAction(private val nav: C_2) : () -> Unit { override operator fun invoke() { nav.k() } }
