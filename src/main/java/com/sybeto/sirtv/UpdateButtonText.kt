/*
 * Renders one fixed Arabic line as a Text, with no parameters or state.
 */
package com.sybeto.sirtv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object UpdateButtonText {
    @Composable
    operator fun invoke() {
        Text("تحديث")
    }
}
