/*
 * Renders a single fixed Arabic Text; nothing here is configurable.
 */
package com.sybeto.sirtv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object UpdateDialogTitle {
    @Composable
    operator fun invoke() {
        Text("يتوفر تحديث جديد")
    }
}
