/*
 * Holds composable lambdas created once as object fields, so each call site passes the same
 * instance on every recomposition instead of building a new lambda.
 */
package com.sybeto.sirtv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object ComposableSingletonsMainActivity {
    /**
     * The RowScope receiver matches the content slot type of a Material TextButton.
     */
    internal val updateButtonText: @Composable RowScope.() -> Unit = { UpdateButtonText() }

    internal val updateDialogTitle: @Composable () -> Unit = { UpdateDialogTitle() }

    internal val updateDialogText: @Composable () -> Unit = { UpdateDialogText() }

    internal val topBarTitle: @Composable () -> Unit = { TopBarTitle() }

    internal val aboutIcon: @Composable () -> Unit = { AboutIcon() }

    internal val mainScreen: @Composable () -> Unit = { MainScreen() }

    internal val themedMainScreen: @Composable () -> Unit = { ThemedMainScreen() }
}
