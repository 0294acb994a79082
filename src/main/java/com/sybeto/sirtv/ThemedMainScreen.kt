package com.sybeto.sirtv

import androidx.compose.runtime.Composable
import com.sybeto.sirtv.ui.theme.SirTvTheme

object ComposableSingletonsMainActivity7 {
    @Composable
    operator fun invoke() {
        // Wraps ComposableSingletonsMainActivity6 in SirTvTheme so its content inherits that
        // theme.
        SirTvTheme { ComposableSingletonsMainActivity6() }
    }
}
