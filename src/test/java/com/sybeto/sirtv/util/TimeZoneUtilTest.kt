/*
 * Unit tests of TimeZoneUtil's status and time formatting and of Score parsing. Kick-offs are
 * given as date and time strings in Casablanca local time, as the feed sends them. Without a time
 * only the date decides the status, and unreadable input gives Unknown.
 */
package com.sybeto.sirtv.util

import com.sybeto.sirtv.data.model.Score
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class TimeZoneUtilTest {
    private val casablanca = ZoneId.of("Africa/Casablanca")

    /** Status of a kick-off [minutes] from now, as the feed writes it. */
    private fun statusIn(minutes: Long): MatchStatus {
        // The 30 extra seconds keep time that passes during the call from taking the result below
        // the intended number of whole minutes.
        val kickOff = ZonedDateTime.now(casablanca).plusMinutes(minutes).plusSeconds(30)
        return TimeZoneUtil.getMatchStatus(kickOff.toLocalDate().toString(), kickOff.format(DateTimeFormatter.ofPattern("HH:mm:ss")))
    }

    @Test
    fun statusFollowsTheTimeToKickOff() {
        // A kick-off 125 minutes ahead is a countdown of 2 hours and 5 minutes; 30 minutes ahead
        // starts soon, 30 minutes past is live, and 200 minutes past has ended.
        val countdown = statusIn(125) as MatchStatus.Countdown
        assertEquals(2L, countdown.hours)
        assertEquals(5L, countdown.minutes)
        assertEquals(MatchStatus.StartsSoon(30), statusIn(30))
        assertEquals(MatchStatus.Live, statusIn(-30))
        assertEquals(MatchStatus.Ended, statusIn(-200))
    }

    @Test
    fun withoutTimeTheDateDecidesAndBadInputIsUnknown() {
        // The date-only cases use today in the device zone, not in Casablanca.
        val today = LocalDate.now(ZoneId.systemDefault())
        assertEquals(MatchStatus.Ended, TimeZoneUtil.getMatchStatus(today.minusDays(1).toString(), null))
        // An empty time is treated like a missing one.
        assertEquals(MatchStatus.Today, TimeZoneUtil.getMatchStatus(today.toString(), ""))
        assertEquals(MatchStatus.Upcoming, TimeZoneUtil.getMatchStatus(today.plusDays(1).toString(), null))
        assertEquals(MatchStatus.Unknown, TimeZoneUtil.getMatchStatus(null, "20:00"))
        // An impossible date, like an unreadable time, gives Unknown rather than an exception.
        assertEquals(MatchStatus.Unknown, TimeZoneUtil.getMatchStatus("2026-13-40", "20:00"))
        assertEquals(MatchStatus.Unknown, TimeZoneUtil.getMatchStatus(today.toString(), "soon"))
    }

    @Test
    fun formatTimeConvertsToTheDeviceZoneOrKeepsWhatItCannotRead() {
        // Casablanca keeps UTC+1 in January; it returns to UTC+0 in Ramadan (March 2026).
        val january = ZonedDateTime.of(2026, 1, 15, 20, 0, 0, 0, ZoneId.of("UTC+1")).withZoneSameInstant(ZoneId.systemDefault())
        assertEquals(january.format(DateTimeFormatter.ofPattern("HH:mm")), TimeZoneUtil.formatTime("20:00:00", "2026-01-15"))
        val ramadan = ZonedDateTime.of(2026, 3, 1, 20, 0, 0, 0, ZoneId.of("UTC")).withZoneSameInstant(ZoneId.systemDefault())
        assertEquals(ramadan.format(DateTimeFormatter.ofPattern("HH:mm")), TimeZoneUtil.formatTime("20:00", "2026-03-01"))
        // Text that is not a time is returned unchanged, and a null time gives an empty string.
        assertEquals("TBA", TimeZoneUtil.formatTime("TBA", "2026-01-15"))
        assertEquals("", TimeZoneUtil.formatTime(null))
    }

    @Test
    fun scoreNeedsTwoWholeNumbers() {
        // Values are trimmed before parsing; a score joined with a dash, or a side that is blank
        // or null, is not valid.
        assertEquals(3, Score(" 3 ", "0").homeScore())
        assertTrue(Score(" 3 ", "0").hasValidScore())
        assertNull(Score("3-1", "0").homeScore())
        assertFalse(Score("", "1").hasValidScore())
        assertFalse(Score("2", null).hasValidScore())
    }
}
