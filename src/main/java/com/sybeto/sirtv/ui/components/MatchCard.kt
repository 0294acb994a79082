package com.sybeto.sirtv.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign

internal val confirmButtonContent: @Composable RowScope.() -> Unit = { Text("حسناً") }

/**
 * fillMaxWidth gives the Text the full row, so TextAlign.End actually moves it to the end edge.
 */
internal val unavailableTitle: @Composable () -> Unit = { Text(text = "البث غير متاح", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End) }

internal val unavailableMessage: @Composable () -> Unit = { Text(text = "سيتم توفير رابط البث قبل بداية المباراة بـ 30 دقيقة", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End) }
