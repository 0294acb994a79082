/*
 * Renders one fixed Arabic sentence as a Text; it takes no parameters and holds no state.
 */
package com.sybeto.sirtv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object UpdateDialogText {
    @Composable
    operator fun invoke() {
        Text("يرجى تحديث التطبيق إلى أحدث إصدار لمتابعة المباريات")
    }
}
