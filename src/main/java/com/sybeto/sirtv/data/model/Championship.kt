package com.sybeto.sirtv.data.model

import com.google.gson.annotations.SerializedName

// Individual championship structure
data class Championship(
    @SerializedName("id")
    val id: Any?, // Can be string or number
    @SerializedName("name")
    val name: String?
)
