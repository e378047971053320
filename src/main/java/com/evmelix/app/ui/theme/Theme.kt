/*
 * Turns packed Long colour values from the ColorKt getters into Color objects and fills Material3
 * light and dark colour schemes with them. EvmelixTheme picks one scheme by isDarkMode() each time
 * it composes. Both schemes share InfoBlue as secondary and DangerRed as error, with white on
 * primary, secondary and error.
 */
package com.evmelix.app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.evmelix.app.ui.components.isDarkMode

// ColorKt's getters return the packed value of a Compose Color.
private fun token(packed: Long): Color = Color(packed.toULong())

/**
 * surfaceContainer and surfaceContainerHigh both use Surface, while Highest uses Surface2. outline
 * and outlineVariant share one border colour.
 */
private fun lightScheme(): ColorScheme = lightColorScheme(
    primary = token(ColorKt.getLightPrimary()),
    onPrimary = Color.White,
    primaryContainer = token(ColorKt.getLightPrimarySoft()),
    onPrimaryContainer = token(ColorKt.getLightPrimaryDeep()),
    secondary = token(ColorKt.getInfoBlue()),
    onSecondary = Color.White,
    background = token(ColorKt.getLightBg()),
    onBackground = token(ColorKt.getLightText1()),
    surface = token(ColorKt.getLightSurface()),
    onSurface = token(ColorKt.getLightText1()),
    surfaceVariant = token(ColorKt.getLightSurface2()),
    onSurfaceVariant = token(ColorKt.getLightText2()),
    surfaceContainer = token(ColorKt.getLightSurface()),
    surfaceContainerHigh = token(ColorKt.getLightSurface()),
    surfaceContainerHighest = token(ColorKt.getLightSurface2()),
    outline = token(ColorKt.getLightBorder()),
    outlineVariant = token(ColorKt.getLightBorder()),
    error = token(ColorKt.getDangerRed()),
    onError = Color.White,
)

/**
 * Unlike the light scheme, onPrimaryContainer here uses the main dark text colour rather than a
 * deeper primary shade.
 */
private fun darkScheme(): ColorScheme = darkColorScheme(
    primary = token(ColorKt.getDarkPrimary()),
    onPrimary = Color.White,
    primaryContainer = token(ColorKt.getDarkPrimarySoft()),
    onPrimaryContainer = token(ColorKt.getDarkText1()),
    secondary = token(ColorKt.getInfoBlue()),
    onSecondary = Color.White,
    background = token(ColorKt.getDarkBg()),
    onBackground = token(ColorKt.getDarkText1()),
    surface = token(ColorKt.getDarkSurface()),
    onSurface = token(ColorKt.getDarkText1()),
    surfaceVariant = token(ColorKt.getDarkSurface2()),
    onSurfaceVariant = token(ColorKt.getDarkText2()),
    surfaceContainer = token(ColorKt.getDarkSurface()),
    surfaceContainerHigh = token(ColorKt.getDarkSurface()),
    surfaceContainerHighest = token(ColorKt.getDarkSurface2()),
    outline = token(ColorKt.getDarkBorder()),
    outlineVariant = token(ColorKt.getDarkBorder()),
    error = token(ColorKt.getDangerRed()),
    onError = Color.White,
)

/** Material3 colours from the app's light or dark tokens; follows isDarkMode() on recomposition. */
@Composable
fun EvmelixTheme(content: @Composable () -> Unit) {
    // A new ColorScheme object is built on every recomposition of EvmelixTheme.
    MaterialTheme(
        colorScheme = if (isDarkMode()) darkScheme() else lightScheme(),
        content = content,
    )
}
