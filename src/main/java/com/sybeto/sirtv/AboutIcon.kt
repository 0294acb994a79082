/*
 * Provides the Info icon, tinted white, as a callable object; tests find and click it by its
 * content description "من نحن".
 */
package com.sybeto.sirtv

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AboutIcon {
    @Composable
    operator fun invoke() {
        Icon(Icons.Filled.Info, contentDescription = "من نحن", tint = Color.White)
    }
}
