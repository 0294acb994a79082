/*
 * Wraps the shared Retrofit matches API so that callers get a Result instead of having to catch
 * thrown errors.
 */
package com.sybeto.sirtv.data.repository

import com.sybeto.sirtv.data.model.MatchesResponse
import com.sybeto.sirtv.data.network.MatchesApi
import com.sybeto.sirtv.data.network.RetrofitClient

class MatchesRepository {
    private val api: MatchesApi = RetrofitClient.matchesApi

    suspend fun getMatches(): Result<MatchesResponse> {
        return try {
            // Any Exception from the request or its JSON conversion becomes a failure.
            Result.success(api.getMatches())
        } catch (e: Exception) {
            Result.failure(e)
        }
    }
}
