package com.sybeto.sirtv

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import stubs.FeedServer
import java.io.File

/**
 * Starts the app as a person would see it (the README's start command; not part of the test run):
 * the feed stand-in serves the matches file named by sirtv.matches, then the real application and
 * MainActivity run; the screen's texts are printed and a screenshot is written to target/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val matches = File(System.getProperty("sirtv.matches") ?: "stubs/matches.json")
        val server = FeedServer.start(matches)
        System.setProperty("sirtv.base_url", "http://127.0.0.1:${server.address.port}/")
        println("Feed stand-in on ${System.getProperty("sirtv.base_url")} serving $matches")
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        compose.awaitLoaded()

        val texts = SemanticsMatcher.keyIsDefined(SemanticsProperties.Text)
        compose.onAllNodes(texts, useUnmergedTree = true).fetchSemanticsNodes()
            .forEach { node -> println(node.config[SemanticsProperties.Text].joinToString(" ")) }
        val screenshot = File("target/screenshot.png")
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            screenshot.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        println("Screenshot: ${screenshot.absolutePath}")
        server.stop(0)
    }
}
