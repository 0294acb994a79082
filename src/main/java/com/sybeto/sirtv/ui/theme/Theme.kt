/*
 * Chooses Material 3's default dark or light color scheme from a ThemeMode and wraps the content
 * in MaterialTheme.
 */
package com.sybeto.sirtv.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/**
 * Stored by name in the "app_theme" preference; SYSTEM follows the device.
 */
enum class ThemeMode { SYSTEM, LIGHT, DARK }

@Composable
fun SirTvTheme(themeMode: ThemeMode = ThemeMode.SYSTEM, content: @Composable () -> Unit) {
    // SYSTEM reads the device's night setting on each composition, so a change there is picked up
    // on recomposition.
    val darkTheme = when (themeMode) {
        ThemeMode.SYSTEM -> isSystemInDarkTheme()
        ThemeMode.LIGHT -> false
        ThemeMode.DARK -> true
    }
    MaterialTheme(colorScheme = if (darkTheme) darkColorScheme() else lightColorScheme(), content = content)
}
