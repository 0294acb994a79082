package com.sybeto.sirtv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight

object TopBarTitle {
    @Composable
    operator fun invoke() {
        // White, as the title is drawn over the background image.
        Text(stringResource(R.string.app_name), color = Color.White, fontWeight = FontWeight.Bold)
    }
}
