/*
 * Lists the states a match can be shown in; the two data classes carry the remaining time, while
 * the objects carry none. sortOrder ranks them for ordering lists.
 */
package com.sybeto.sirtv.util

sealed class MatchStatus {
    data class Countdown(val hours: Long, val minutes: Long, val seconds: Long) : MatchStatus()
    data class StartsSoon(val minutes: Int) : MatchStatus()
    object Live : MatchStatus()
    object Upcoming : MatchStatus()
    object Today : MatchStatus()
    object Ended : MatchStatus()
    object Unknown : MatchStatus()

    /**
     * Lower numbers sort first: live matches come first and Unknown comes last.
     */
    fun sortOrder(): Int = when (this) {
        is Live -> 0
        is StartsSoon -> 1
        is Countdown -> 2
        is Upcoming -> 3
        is Today -> 4
        is Ended -> 5
        is Unknown -> 6
    }
}
