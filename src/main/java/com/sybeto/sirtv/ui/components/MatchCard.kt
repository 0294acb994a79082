/*
 * Draws one match as a tappable card showing the competition, the teams and score, the kickoff
 * time with a status label, and the TV channel. statusLabel turns a MatchStatus into display text.
 * On a tap, the card opens the first alternative link in an external viewer, or it shows a dialog
 * built from the shared title, message and button composables. Whether that dialog is shown is
 * kept in remembered local state, so it lasts across recompositions.
 */
package com.sybeto.sirtv.ui.components

import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.net.toUri
import com.sybeto.sirtv.data.model.Match
import com.sybeto.sirtv.util.MatchStatus
import com.sybeto.sirtv.util.TimeZoneUtil

internal val confirmButtonContent: @Composable RowScope.() -> Unit = { Text("حسناً") }

/**
 * The title and message fill the width and align to the end edge, and which edge that is depends
 * on the layout direction.
 */
internal val unavailableTitle: @Composable () -> Unit = { Text(text = "البث غير متاح", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End) }

internal val unavailableMessage: @Composable () -> Unit = { Text(text = "سيتم توفير رابط البث قبل بداية المباراة بـ 30 دقيقة", modifier = Modifier.fillMaxWidth(), textAlign = TextAlign.End) }

/**
 * Label of a status; Unknown has none.
 */
internal fun statusLabel(status: MatchStatus): String? = when (status) {
    is MatchStatus.Countdown -> "تبدأ بعد %02d:%02d:%02d".format(status.hours, status.minutes, status.seconds)
    is MatchStatus.StartsSoon -> "تبدأ بعد ${status.minutes} دقيقة"
    // Countdown above pads each part to two digits, so 1 h 5 min 9 s gives 01:05:09. StartsSoon
    // shows its minutes without padding.
    MatchStatus.Live -> "مباشر"
    MatchStatus.Upcoming -> "لم تبدأ بعد"
    MatchStatus.Today -> "اليوم"
    MatchStatus.Ended -> "انتهت"
    // Returning null lets MatchCard's listOfNotNull drop the label and its separator.
    MatchStatus.Unknown -> null
}

/**
 * Tapping opens the match's first alternative link, or tells that the stream is not available yet.
 */
@Composable
fun MatchCard(match: Match, status: MatchStatus, modifier: Modifier = Modifier) {
    val context = LocalContext.current
    // The tap handler sets this when there is no usable link, and both dismissing the dialog and
    // pressing its confirm button clear it.
    var showUnavailable by remember { mutableStateOf(false) }

    if (showUnavailable) {
        AlertDialog(
            onDismissRequest = { showUnavailable = false },
            confirmButton = { TextButton(onClick = { showUnavailable = false }, content = confirmButtonContent) },
            title = unavailableTitle,
            text = unavailableMessage
        )
    }

    Card(
        modifier = modifier.fillMaxWidth().clickable {
            // Only the first entry is tried. A null list, an empty list or a null first entry all
            // give null here.
            val link = match.alternativeLinks?.firstOrNull()
            // Blank strings also count as missing, so only a non-blank link reaches startActivity.
            if (link.isNullOrBlank()) showUnavailable = true
            else context.startActivity(Intent(Intent.ACTION_VIEW, link.toUri()))
        }
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            match.championship?.name?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The two team names get equal weight, which keeps the score centred between them,
                // and a missing name shows as empty.
                Text(match.homeTeam?.name.orEmpty(), modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
                // A null score, or one that fails hasValidScore, is shown as a single dash.
                val score = match.score
                Text(
                    if (score != null && score.hasValidScore()) "${score.homeScore()} - ${score.awayScore()}" else "-",
                    fontWeight = FontWeight.Bold
                )
                Text(match.awayTeam?.name.orEmpty(), modifier = Modifier.weight(1f), textAlign = TextAlign.Center)
            }
            // Any null part is dropped. When both parts are present they are joined with a bullet.
            Text(listOfNotNull(TimeZoneUtil.formatTime(match.time, match.date), statusLabel(status)).joinToString("  •  "))
            // A null or blank channel hides this line.
            match.tvChannel?.takeIf { it.isNotBlank() }?.let { Text("📺 $it", style = MaterialTheme.typography.bodySmall) }
        }
    }
}
