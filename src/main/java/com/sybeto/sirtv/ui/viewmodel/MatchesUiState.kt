/*
 * Holds one snapshot of the matches screen: loading flag, error text, the three day lists and app
 * version details.
 */
package com.sybeto.sirtv.ui.viewmodel

import com.sybeto.sirtv.data.model.DayMatches

data class MatchesUiState(
    val isLoading: Boolean = true,
    val error: String? = null,
    val yesterday: DayMatches? = null,
    val today: DayMatches? = null,
    val tomorrow: DayMatches? = null,
    val appVersion: String? = null,
    val appUpdateUrl: String? = null
)
