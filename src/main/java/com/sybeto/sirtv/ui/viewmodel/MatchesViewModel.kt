/*
 * Exposes match data to the UI as a read-only StateFlow of MatchesUiState, fed only by
 * loadMatches. Creating the view model starts one load immediately, plus a loop that calls
 * loadMatches again every ten minutes for as long as viewModelScope lives. Each load first raises
 * the loading flag while keeping the shown data, then replaces the whole state with either the
 * repository response or an error message.
 */
package com.sybeto.sirtv.ui.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sybeto.sirtv.data.repository.MatchesRepository
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class MatchesViewModel : ViewModel() {
    
    /**
     * Created here with no arguments, so each view model owns its own repository instance.
     */
    private val repository = MatchesRepository()
    
    private val _uiState = MutableStateFlow(MatchesUiState())
    val uiState: StateFlow<MatchesUiState> = _uiState.asStateFlow()
    
    init {
        loadMatches()
        startAutoRefresh()  // Auto-refresh every 10 minutes
    }
    
    private fun startAutoRefresh() {
        viewModelScope.launch {
            // The loop ends only when viewModelScope is cancelled as the view model is cleared;
            // the first auto reload comes one full interval after the initial load.
            while (true) {
                delay(AUTO_REFRESH_INTERVAL)
                loadMatches()
            }
        }
    }
    
    fun loadMatches() {
        viewModelScope.launch {
            // Keep the current matches visible while reloading
            _uiState.value = _uiState.value.copy(isLoading = true, error = null)
            
            // A failure replaces the whole state, so earlier day lists and version details are
            // dropped and only the error remains.
            repository.getMatches()
                .onSuccess { response ->
                    _uiState.value = MatchesUiState(
                        isLoading = false,
                        yesterday = response.yesterday,
                        today = response.today,
                        tomorrow = response.tomorrow,
                        appVersion = response.appVersion,
                        appUpdateUrl = response.appUpdateUrl
                    )
                }
                .onFailure { error ->
                    _uiState.value = MatchesUiState(
                        isLoading = false,
                        error = error.message ?: "Failed to load matches"
                    )
                }
        }
    }
    
    /**
     * Does exactly what loadMatches does, so a manual refresh does not reset the auto refresh
     * timer.
     */
    fun refresh() {
        loadMatches()
    }
    
    companion object {
        // Auto-refresh every 10 minutes (600000ms)
        private const val AUTO_REFRESH_INTERVAL = 10 * 60 * 1000L
    }
}
