package com.sybeto.sirtv

import androidx.compose.runtime.Composable
import com.sybeto.sirtv.ui.theme.SirTvTheme

object ThemedMainScreen {
    @Composable
    operator fun invoke() {
        // Wraps MainScreen in SirTvTheme so its content inherits that theme.
        SirTvTheme { MainScreen() }
    }
}
