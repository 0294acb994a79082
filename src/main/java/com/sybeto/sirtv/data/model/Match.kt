/*
 * Gson data model for one match entry, mapping the feed's snake_case keys onto properties and
 * nesting Team, Championship and Score objects.
 */
package com.sybeto.sirtv.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so an absent or null key leaves that field null; date, time and the
 * two timestamps stay raw strings and are never parsed here.
 */
data class Match(
    @SerializedName("id") val id: Int?,
    @SerializedName("match_id") val matchId: String?,
    @SerializedName("title") val title: String?,
    @SerializedName("date") val date: String?,
    @SerializedName("time") val time: String?,
    @SerializedName("status") val status: String?,
    @SerializedName("home_team") val homeTeam: Team?,
    @SerializedName("away_team") val awayTeam: Team?,
    @SerializedName("championship") val championship: Championship?,
    @SerializedName("tv_channel") val tvChannel: String?,
    @SerializedName("stadium") val stadium: String?,
    @SerializedName("score") val score: Score?,
    @SerializedName("alternative_links") val alternativeLinks: List<String>?,
    @SerializedName("published_at") val publishedAt: String?,
    @SerializedName("modified_at") val modifiedAt: String?
)
