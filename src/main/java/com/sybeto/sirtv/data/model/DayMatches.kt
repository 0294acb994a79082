package com.sybeto.sirtv.data.model

import com.google.gson.annotations.SerializedName

// Matches grouped by day
data class DayMatches(
    @SerializedName("date")
    val date: String?,
    @SerializedName("day_name")
    val dayName: String?,
    @SerializedName("count")
    val count: Int?,
    @SerializedName("matches")
    val matches: List<Match>?
)
