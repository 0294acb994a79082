/*
 * Gson model for the top-level matches payload, with matches grouped into yesterday, today and
 * tomorrow DayMatches buckets beside feed metadata.
 */
package com.sybeto.sirtv.data.model

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, and totalMatches is read from the payload rather than counted from the
 * buckets.
 */
data class MatchesResponse(
    @SerializedName("generated_at") val generatedAt: String?,
    @SerializedName("timezone") val timezone: String?,
    @SerializedName("app_version") val appVersion: String?,
    @SerializedName("app_update_url") val appUpdateUrl: String?,
    @SerializedName("total_matches") val totalMatches: Int?,
    @SerializedName("yesterday") val yesterday: DayMatches?,
    @SerializedName("today") val today: DayMatches?,
    @SerializedName("tomorrow") val tomorrow: DayMatches?
)
