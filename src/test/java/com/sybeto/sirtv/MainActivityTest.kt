package com.sybeto.sirtv

import android.Manifest
import android.content.Context
import android.content.Intent
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.onesignal.OneSignal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app = ApplicationProvider.getApplicationContext<SirTvApplication>()

    /**
     * Returns the scenario so a caller can close it with use before launching again.
     */
    private fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch<MainActivity>(MainActivity::class.java).also { compose.awaitLoaded() }

    @Test
    fun startShowsTheMainScreenWithItsTitle() {
        TestFeed.serve(TestFeed.match("الوداد", 0, null))
        launch()
        assertTrue(OneSignal.isInitialized)
        compose.onNodeWithText("SIR TV").assertExists()
        compose.onNodeWithText("الوداد").assertExists()
    }

    @Test
    fun aboutIconStartsAboutUsScreen() {
        TestFeed.serve()
        launch()
        compose.onNodeWithContentDescription("من نحن").performClick()
        // Robolectric only records the started intent, so AboutUsScreen is launched separately to
        // check its content.
        assertEquals(AboutUsScreen::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        ActivityScenario.launch(AboutUsScreen::class.java)
        compose.onNodeWithText("الإصدار 1.0.0").assertExists()
    }

    @Test
    fun anotherAppVersionShowsTheUpdateDialogWhoseButtonOpensTheUrl() {
        TestFeed.serve(appVersion = "1.0.0", updateUrl = "https://update.example/sirtv.apk")
        // The served version equals the app's literal, so no dialog appears; use closes this
        // activity before the next launch.
        launch().use { compose.onAllNodesWithText("يتوفر تحديث جديد").assertCountEquals(0) }

        // Any differing non-blank version, here 1.1.0, raises the dialog once a URL is present.
        TestFeed.serve(appVersion = "1.1.0", updateUrl = "https://update.example/sirtv.apk")
        launch()
        compose.onNodeWithText("يتوفر تحديث جديد").assertExists()
        compose.onNodeWithText("تحديث").performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, started.action)
        assertEquals("https://update.example/sirtv.apk", started.dataString)
    }

    private fun cardTextColor(theme: String): Color {
        // commit writes synchronously, so the activity launched next reads the new theme.
        app.getSharedPreferences("sirtv_prefs", Context.MODE_PRIVATE).edit().putString("app_theme", theme).commit()
        launch().use {
            val layouts = mutableListOf<TextLayoutResult>()
            // Runs the node's text-layout action to get the style the match name was drawn with;
            // the assertions compare its color with each scheme's onSurface.
            compose.onNodeWithText("الوداد").fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
            return layouts.first().layoutInput.style.color
        }
    }

    @Test
    fun savedThemePicksTheColourSchemeAndAnyOtherValueFollowsTheDevice() {
        TestFeed.serve(TestFeed.match("الوداد", 0, null))
        assertEquals(darkColorScheme().onSurface, cardTextColor("DARK"))
        assertEquals(lightColorScheme().onSurface, cardTextColor("LIGHT"))
        // Lower-case dark is not a ThemeMode name, so the device setting decides, and the device
        // is not yet in night mode.
        assertEquals(lightColorScheme().onSurface, cardTextColor("dark"))
        // Switches the device to night mode, so SYSTEM must now give the dark scheme.
        RuntimeEnvironment.setQualifiers("+night")
        assertEquals(darkColorScheme().onSurface, cardTextColor("SYSTEM"))
    }

    @Test
    fun onlyTheSecondLaunchAsksForNotificationsAndRotationIsNoLaunch() {
        // Three separate launches, with the first also recreated as on rotation; the assertions
        // expect only the second launch to request POST_NOTIFICATIONS, and the recreated instance
        // must neither count as a launch nor ask.
        val asked = (1..3).map {
            val first = Robolectric.buildActivity(MainActivity::class.java).setup()
            if (it == 1) first.recreate()
            shadowOf(first.get()).lastRequestedPermission?.requestedPermissions?.toList()
        }
        assertNull(asked[0])
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), asked[1])
        assertNull(asked[2])
    }
}
