/*
 * Gson model for a team; with id typed Any?, Gson yields a Double for numeric ids and a String
 * otherwise.
 */
package com.sybeto.sirtv.data.model

import com.google.gson.annotations.SerializedName

data class Team(
    @SerializedName("id") val id: Any?,
    @SerializedName("name") val name: String?,
    @SerializedName("logo") val logo: String?   // may be null
)
