package com.evmelix.app.ui.screens

import e0.C_2

/**
 * Zero-argument callback that calls nav.k() each time it is invoked.
 */
class DmScreenNavBack(
    private val nav: C_2
) : () -> Unit {
    override fun invoke() {
        nav.k()
    }
}
