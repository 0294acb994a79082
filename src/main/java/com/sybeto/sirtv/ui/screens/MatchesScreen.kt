/*
 * Shows yesterday's, today's and tomorrow's matches from the view model's UI state in one of three
 * ways: an error with a retry button, a spinner, or a scrolling column of day sections. Each
 * section pairs every match with its status and minutes to kick-off from TimeZoneUtil, sorts the
 * pairs and draws a MatchCard for each match.
 */
package com.sybeto.sirtv.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.sybeto.sirtv.data.model.DayMatches
import com.sybeto.sirtv.ui.components.MatchCard
import com.sybeto.sirtv.ui.viewmodel.MatchesViewModel
import com.sybeto.sirtv.util.TimeZoneUtil
import kotlinx.coroutines.delay

@Composable
fun MatchesScreen(viewModel: MatchesViewModel, modifier: Modifier = Modifier) {
    val uiState by viewModel.uiState.collectAsState()
    // Ticks once a second, so statuses, their order and a running countdown are recomputed.
    val tick by produceState(0L) { while (true) { delay(1000); value++ } }
    // The labels serve as headings for days the feed did not send, and they appear in each day's
    // empty message.
    val days = listOf("أمس" to uiState.yesterday, "اليوم" to uiState.today, "غداً" to uiState.tomorrow)

    when {
        // Checked first, so an error replaces the list even when matches from an earlier load are
        // still in the state.
        uiState.error != null -> Column(
            modifier = modifier.fillMaxSize().padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text("تعذر تحميل المباريات: ${uiState.error}", color = Color.White)
            Button(onClick = { viewModel.refresh() }) { Text("إعادة المحاولة") }
        }
        // A reload keeps the matches already shown.
        uiState.isLoading && days.all { it.second == null } -> Box(modifier.fillMaxSize(), Alignment.Center) {
            CircularProgressIndicator()
        }
        else -> Column(
            modifier = modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Passing the tick keeps each section's sorting keyed to the clock.
            days.forEach { (label, day) -> DaySection(label, day, tick) }
        }
    }
}

@Composable
private fun DaySection(label: String, day: DayMatches?, tick: Long) {
    val matches = day?.matches.orEmpty()
    // Recomputed when the list or the tick changes; sorted by the status's sortOrder, then by
    // minutes to kick-off, so countdowns to 20:00 and 23:00 put 20:00 first.
    val sorted = remember(matches, tick) {
        matches.map { Triple(it, TimeZoneUtil.getMatchStatus(it.date, it.time), TimeZoneUtil.getMinutesUntilMatch(it.date, it.time)) }
            .sortedWith(compareBy({ it.second.sortOrder() }, { it.third }))
    }
    // A null day shows just the label; otherwise the feed's day name and count are used, falling
    // back to the label and the list size, as in "(3)".
    Text(
        if (day == null) label else "${day.dayName ?: label} (${day.count ?: matches.size})",
        color = Color.White,
        style = MaterialTheme.typography.titleMedium
    )
    if (sorted.isEmpty()) Text("لا توجد مباريات $label", color = Color.White)
    // The minutes value is used only for sorting and is dropped here.
    sorted.forEach { (match, status) -> MatchCard(match = match, status = status) }
}
