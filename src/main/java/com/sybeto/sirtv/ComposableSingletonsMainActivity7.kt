package com.sybeto.sirtv

import androidx.compose.runtime.Composable
import com.sybeto.sirtv.ui.theme.SIRTVTheme

object ComposableSingletonsMainActivity7 {
    @Composable
    operator fun invoke() {
        // Wraps ComposableSingletonsMainActivity6 in SIRTVTheme so its content inherits that
        // theme.
        SIRTVTheme { ComposableSingletonsMainActivity6() }
    }
}
