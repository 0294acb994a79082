// Stand-in for the match feed server, which can't be had here: a small JDK HTTP server that serves
// matches-export.json, computed on each request from a JSON file of matches in the app's Match
// format plus app_version and app_update_url. A match date may also be a day offset from today
// (-1, 0, 1), so that a sample file stays current.
package stubs

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.TextStyle
import java.util.Locale

object FeedServer {
    private val zone = ZoneId.of("Africa/Casablanca")

    /** Serves [input] on loopback at [port] (0 takes a free one) until stopped. */
    fun start(input: File, port: Int = 0): HttpServer {
        val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0)
        server.createContext("/matches-export.json") { exchange ->
            val (code, body) = try {
                200 to export(input).toByteArray()
            } catch (e: Exception) {
                500 to "${e.message}".toByteArray()
            }
            exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
            exchange.sendResponseHeaders(code, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        return server
    }

    /** Matches of yesterday, today and tomorrow in Africa/Casablanca, by day; others are left out. */
    fun export(input: File): String {
        val feed = JsonParser.parseString(input.readText()).asJsonObject
        val today = LocalDate.now(zone)
        val export = JsonObject()
        export.addProperty("generated_at", ZonedDateTime.now(zone).toString())
        export.addProperty("timezone", zone.id)
        export.add("app_version", feed["app_version"])
        export.add("app_update_url", feed["app_update_url"])
        var total = 0
        for ((name, offset) in listOf("yesterday" to -1L, "today" to 0L, "tomorrow" to 1L)) {
            val date = today.plusDays(offset)
            val matches = JsonArray()
            for (element in feed.getAsJsonArray("matches")) {
                val match = element.asJsonObject.deepCopy()
                val given = match["date"]?.takeUnless { it.isJsonNull }?.asString ?: continue
                if ((given.toLongOrNull()?.let { today.plusDays(it) } ?: LocalDate.parse(given)) != date) continue
                match.addProperty("date", date.toString())
                matches.add(match)
            }
            val day = JsonObject()
            day.addProperty("date", date.toString())
            day.addProperty("day_name", date.dayOfWeek.getDisplayName(TextStyle.FULL, Locale("ar")))
            day.addProperty("count", matches.size())
            day.add("matches", matches)
            export.add(name, day)
            total += matches.size()
        }
        export.addProperty("total_matches", total)
        return export.toString()
    }
}
