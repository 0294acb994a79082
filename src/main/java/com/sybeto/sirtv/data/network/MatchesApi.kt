/*
 * Declares the one GET request for the matches export feed.
 */
package com.sybeto.sirtv.data.network

import com.sybeto.sirtv.data.model.MatchesResponse
import retrofit2.http.GET

interface MatchesApi {
    @GET("matches-export.json")
    suspend fun getMatches(): MatchesResponse
}
