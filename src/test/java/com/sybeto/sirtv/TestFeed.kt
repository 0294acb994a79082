package com.sybeto.sirtv

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.ComposeTestRule
import stubs.FeedServer
import java.io.File
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZonedDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * One feed stand-in for the whole run, as RetrofitClient reads sirtv.base_url only once.
 */
object TestFeed {
    val file: File = File.createTempFile("matches", ".json").apply { deleteOnExit() }
    private var server = start(0)

    private fun start(port: Int) = FeedServer.start(file, port).also {
        System.setProperty("sirtv.base_url", "http://127.0.0.1:${it.address.port}/")
    }

    /** [matches] are JSON objects; see [match]. */
    fun serve(vararg matches: String, appVersion: String = "1.0.0", updateUrl: String? = null) {
        val url = updateUrl?.let { "\"$it\"" }
        file.writeText("""{"app_version": "$appVersion", "app_update_url": $url, "matches": [${matches.joinToString()}]}""")
    }

    fun stop() = server.stop(0)

    fun restart() { server = start(server.address.port) }

    /** A match [day] days from today in Casablanca; [time] may be null. */
    fun match(home: String, day: Int, time: String?, extra: String = "") =
        """{"date": "$day", "time": ${time?.let { "\"$it\"" }}, "home_team": {"name": "$home"}, "away_team": {"name": "$home 2"},
           "championship": {"name": "البطولة"} $extra}"""

    /** [time] on the day [day] days from today in Casablanca, shown in the device's zone. */
    fun localTime(day: Long, time: String): String {
        val casablanca = ZoneId.of("Africa/Casablanca")
        val kickOff = ZonedDateTime.of(LocalDate.now(casablanca).plusDays(day), LocalTime.parse(time), casablanca)
        return kickOff.withZoneSameInstant(ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("HH:mm"))
    }
}

/** Waits until the matches have loaded or failed: no progress indicator shows. */
fun ComposeTestRule.awaitLoaded() = waitUntil(15_000) {
    onAllNodes(SemanticsMatcher.keyIsDefined(SemanticsProperties.ProgressBarRangeInfo)).fetchSemanticsNodes().isEmpty()
}
