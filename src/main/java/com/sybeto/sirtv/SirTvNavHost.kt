package com.sybeto.sirtv

import androidx.compose.runtime.Composable
import com.sybeto.sirtv.ui.theme.SirTvTheme
import com.sybeto.sirtv.ui.theme.ThemeMode

/**
 * The main screen in the saved theme; About is its own activity, so there is nothing to navigate.
 */
@Composable
fun SirTvNavHost(currentTheme: ThemeMode) {
    SirTvTheme(themeMode = currentTheme, content = ComposableSingletonsMainActivity.mainScreen)
}
