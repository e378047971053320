package com.evmelix.app.ui.screens

import holders.NavigateBuilder

// Pops everything up to and including the "main" route.
val LogoutNavigate: NavigateBuilder.() -> Unit = { popUpTo("main") { inclusive = true } }
