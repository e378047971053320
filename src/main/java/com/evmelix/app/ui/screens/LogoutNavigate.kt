package com.evmelix.app.ui.screens

import androidx.navigation.NavOptionsBuilder

// Pops everything up to and including the "main" route.
val LogoutNavigate: NavOptionsBuilder.() -> Unit = { popUpTo("main") { inclusive = true } }
