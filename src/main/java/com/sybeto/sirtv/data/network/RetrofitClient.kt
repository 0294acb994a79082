package com.sybeto.sirtv.data.network

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Retrofit requires a base URL ending in "/"; endpoint paths are appended after it. The system
     * property sirtv.base_url, when set, points the app at another feed.
     */
    private val BASE_URL = System.getProperty("sirtv.base_url") ?: "https://www.matchfeed.example/"

    /**
     * Built once, on first use of matchesApi.
     */
    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    val matchesApi: MatchesApi by lazy {
        retrofit.create(MatchesApi::class.java)
    }
}
