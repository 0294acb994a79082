/*
 * Robolectric tests of the match list inside a running MainActivity: ordering, local times and
 * scores, the error and retry path, and what tapping a match does. Matches are placed with day
 * offsets from today in Casablanca through TestFeed.match.
 */
package com.sybeto.sirtv

import android.content.Intent
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.getUnclippedBoundsInRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MatchesScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Unclipped bounds give a position even for cards scrolled out of view, so their vertical
     * order can be compared.
     */
    private fun top(text: String) = compose.onNodeWithText(text).getUnclippedBoundsInRoot().top

    @Test
    fun daysShowTheirMatchesInStatusOrderWithLocalTimesAndScores() {
        // Yesterday gets one scored match, today none, and tomorrow three: one without a time, one
        // at 23:00 and one at 20:00:00 with seconds.
        TestFeed.serve(
            TestFeed.match("أمس", -1, "12:00", """, "score": {"home": "2", "away": "1"}"""),
            TestFeed.match("بلا توقيت", 1, null),
            TestFeed.match("متأخرة", 1, "23:00"),
            TestFeed.match("مبكرة", 1, "20:00:00")
        )
        ActivityScenario.launch(MainActivity::class.java)
        compose.awaitLoaded()

        compose.onNodeWithText("2 - 1").assertExists()
        compose.onNodeWithText("${TestFeed.localTime(-1, "12:00")}  •  انتهت").assertExists()
        // Tomorrow's heading carries its count, three.
        compose.onNodeWithText("(3)", substring = true).assertExists()
        compose.onNodeWithText("لا توجد مباريات اليوم").assertExists()
        // The time given with seconds is shown as HH:mm in the device zone.
        compose.onNodeWithText(TestFeed.localTime(1, "20:00"), substring = true).assertExists()
        // Countdowns first, the earlier one leading; then the match with no time (Upcoming).
        assertTrue(top("أمس") < top("مبكرة"))
        assertTrue(top("مبكرة") < top("متأخرة"))
        assertTrue(top("متأخرة") < top("بلا توقيت"))
    }

    @Test
    fun failedFeedShowsTheErrorAndRetryLoadsTheMatches() {
        TestFeed.serve(TestFeed.match("الوداد", 0, null))
        // Stopping the server makes the first load fail; finally restarts it on the same port,
        // because the base URL is read only once per run.
        TestFeed.stop()
        try {
            ActivityScenario.launch(MainActivity::class.java)
            compose.awaitLoaded()
            compose.onNodeWithText("تعذر تحميل المباريات", substring = true).assertExists()
        } finally {
            TestFeed.restart()
        }
        // Retrying after the restart reloads from the same URL and replaces the error with the
        // list.
        compose.onNodeWithText("إعادة المحاولة").performClick()
        compose.awaitLoaded()
        compose.onNodeWithText("الوداد").assertExists()
    }

    @Test
    fun matchWithLinkOpensItAndMatchWithoutShowsTheDialog() {
        TestFeed.serve(
            TestFeed.match("بث", 0, null, """, "alternative_links": ["https://stream.example/1", "https://stream.example/2"]"""),
            TestFeed.match("بلا بث", 0, null)
        )
        ActivityScenario.launch(MainActivity::class.java)
        compose.awaitLoaded()

        // Tapping a match with links opens the first of its alternative_links with ACTION_VIEW.
        compose.onNodeWithText("بث").performClick()
        val started = shadowOf(ApplicationProvider.getApplicationContext<SirTvApplication>()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://stream.example/1", started.dataString)

        // A match with no link shows a dialog instead, and the dialog's button dismisses it.
        compose.onNodeWithText("بلا بث").performClick()
        compose.onNodeWithText("البث غير متاح").assertExists()
        compose.onNodeWithText("حسناً").performClick()
        compose.onAllNodesWithText("البث غير متاح").assertCountEquals(0)
    }
}
