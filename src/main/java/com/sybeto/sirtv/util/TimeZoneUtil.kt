/*
 * Converts match dates and times given in the Africa/Casablanca zone into device-local values. All
 * three public functions share parseTime and the two zones, and none of them throws: bad input
 * turns into the raw text, Long.MAX_VALUE or MatchStatus.Unknown. getMatchStatus sorts the gap
 * between now and kickoff into the MatchStatus buckets.
 */
package com.sybeto.sirtv.util

import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

object TimeZoneUtil {

    // Times may come as "17:00:00" or "17:00"
    private val inputTimeFormatterLong = DateTimeFormatter.ofPattern("HH:mm:ss")
    private val inputTimeFormatterShort = DateTimeFormatter.ofPattern("HH:mm")
    private val outputTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

    private val apiZone = ZoneId.of("Africa/Casablanca")
    /**
     * Read once, when the object is first used, so a change to the device time zone made later is
     * not picked up.
     */
    private val localZone = ZoneId.systemDefault()  // Automatically get device timezone

    /**
     * Parse time string that could be "HH:mm:ss" or "HH:mm" format
     */
    private fun parseTime(timeStr: String): LocalTime {
        val cleaned = timeStr.trim()
        return try {
            LocalTime.parse(cleaned, inputTimeFormatterLong)
        } catch (e: Exception) {
            // If both patterns fail, this exception reaches the caller's catch block.
            LocalTime.parse(cleaned, inputTimeFormatterShort)
        }
    }

    /**
     * Convert match time from Africa/Casablanca to device local time
     */
    fun formatTime(time: String?, date: String? = null): String {
        if (time.isNullOrBlank()) return ""

        return try {
            val parsedTime = parseTime(time)
            val localDate = if (!date.isNullOrBlank()) {
                LocalDate.parse(date)
            } else {
                // Without a date, today's Casablanca date is used, which fixes the zone offset
                // applied to the time.
                LocalDate.now(apiZone)
            }

            val casablancaTime = ZonedDateTime.of(localDate, parsedTime, apiZone)
            val deviceTime = casablancaTime.withZoneSameInstant(localZone)

            deviceTime.format(outputTimeFormatter)
        } catch (e: Exception) {
            // On any parse failure the input text is returned unchanged, not formatted.
            time
        }
    }

    /**
     * Get minutes until match starts (for countdown)
     */
    fun getMinutesUntilMatch(date: String?, time: String?): Long {
        // Long.MAX_VALUE stands for "unknown"; the result is negative once kickoff has passed.
        if (date.isNullOrBlank() || time.isNullOrBlank()) return Long.MAX_VALUE

        return try {
            val parsedTime = parseTime(time)
            val localDate = LocalDate.parse(date)
            val matchTime = ZonedDateTime.of(localDate, parsedTime, apiZone)
            val deviceNow = ZonedDateTime.now(localZone)
            val duration = Duration.between(deviceNow, matchTime)
            duration.toMinutes()
        } catch (e: Exception) {
            Long.MAX_VALUE
        }
    }

    /**
     * Calculate match status based on date and time
     */
    fun getMatchStatus(date: String?, time: String?): MatchStatus {
        // The date-only branch below compares with the device's local date, not the Casablanca
        // date.
        if (date.isNullOrBlank()) return MatchStatus.Unknown

        return try {
            val matchDate = LocalDate.parse(date)
            val deviceNow = ZonedDateTime.now(localZone)
            val today = deviceNow.toLocalDate()

            // If no time, fall back to date-only logic
            if (time.isNullOrBlank()) {
                return when {
                    matchDate.isBefore(today) -> MatchStatus.Ended
                    matchDate.isAfter(today) -> MatchStatus.Upcoming
                    else -> MatchStatus.Today
                }
            }

            val parsedTime = parseTime(time)
            val matchDateTime = ZonedDateTime.of(matchDate, parsedTime, apiZone)
            val duration = Duration.between(deviceNow, matchDateTime)
            // toMinutes truncates toward zero, so 45 seconds before kickoff gives 0 (Live) and 61
            // minutes 30 seconds gives 61 (Countdown).
            val minutesUntil = duration.toMinutes()

            when {
                // More than 60 min away — show countdown
                minutesUntil > 60 -> {
                    // For example, 2 h 5 min 30 s gives 7530 seconds, so hours 2, minutes 5,
                    // seconds 30.
                    val totalSeconds = duration.seconds
                    val hours = totalSeconds / 3600
                    val minutes = (totalSeconds % 3600) / 60
                    val seconds = totalSeconds % 60
                    MatchStatus.Countdown(hours, minutes, seconds)
                }
                // 1 to 60 min — "starts soon"
                minutesUntil in 1..60 -> {
                    MatchStatus.StartsSoon(minutesUntil.toInt())
                }
                // Within ~120 min after kickoff — live
                minutesUntil in -120..0 -> {
                    // Covers kickoff until 120 minutes 59 seconds after it, since truncation
                    // yields -120 until the 121st minute ends.
                    MatchStatus.Live
                }
                // Older than ~2 hours — assume ended
                else -> MatchStatus.Ended
            }
        } catch (e: Exception) {
            MatchStatus.Unknown
        }
    }
}
