package com.sybeto.sirtv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

object ComposableSingletonsMainActivity2 {
    @Composable
    operator fun invoke() {
        Text("يتوفر تحديث جديد")
    }
}
