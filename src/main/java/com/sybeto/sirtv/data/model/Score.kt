/*
 * Holds a score as raw strings and parses each side to Int on demand.
 */
package com.sybeto.sirtv.data.model

import com.google.gson.annotations.SerializedName

data class Score(
    @SerializedName("home") val home: String?,   // may be null, or may be numeric STRING
    @SerializedName("away") val away: String?
) {
    /**
     * Blank or non-numeric text gives null, and " 2 " parses to 2.
     */
    fun homeScore(): Int? = home?.takeIf { it.isNotBlank() }?.trim()?.toIntOrNull()
    fun awayScore(): Int? = away?.takeIf { it.isNotBlank() }?.trim()?.toIntOrNull()
    /**
     * Needs both sides to parse, so home "1" with away "" gives false.
     */
    fun hasValidScore(): Boolean = homeScore() != null && awayScore() != null
}
