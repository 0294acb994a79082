package com.sybeto.sirtv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

/**
 * Each lambda is created once with the object, so passing one as a slot hands over the same
 * instance on every recomposition.
 */
object ComposableSingletonsMainActivity {
    internal val lambda_1: @Composable RowScope.() -> Unit = { ComposableSingletonsMainActivity1() }

    internal val lambda_2: @Composable () -> Unit = { ComposableSingletonsMainActivity2() }

    internal val lambda_3: @Composable () -> Unit = { ComposableSingletonsMainActivity3() }

    internal val lambda_4: @Composable () -> Unit = { ComposableSingletonsMainActivity4() }

    internal val lambda_5: @Composable () -> Unit = { ComposableSingletonsMainActivity5() }

    internal val lambda_6: @Composable () -> Unit = { ComposableSingletonsMainActivity6() }

    internal val lambda_7: @Composable () -> Unit = { ComposableSingletonsMainActivity7() }
}
