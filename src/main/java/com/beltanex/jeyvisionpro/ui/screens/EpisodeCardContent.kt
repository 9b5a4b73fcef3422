/*
 * Draws one episode card from an Episode, its optional saved progress and localized strings. A
 * header row holds a rounded badge with the episode number, a title column with an optional
 * duration line, and a play icon. Below it, a thin progress bar appears only when progress exists
 * and passes a small threshold. Content is a ColumnScope extension, so the card must sit inside a
 * Column.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.beltanex.jeyvisionpro.data.model.Episode
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

class EpisodeCardContent(
    private val progress: SeriesProgressStore.EpisodeProgress?,
    private val strings: AppStrings,
    private val episode: Episode,
) {
    @Composable
    fun ColumnScope.Content() {
        // The inner Column stacks the header row above the optional progress bar, so the bar spans
        // the card's full width rather than only the padded row.
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            Row(
                modifier = Modifier.padding(12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Fixed 32dp badge with a 15% alpha primary background, so numbers of different
                // widths stay centered in the same square.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(RoundedCornerShape(6.dp))
                        .background(JeyVisionPrimary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center,
                ) {
                    Text("${episode.episodeNumber}", color = JeyVisionPrimary, fontSize = 13.sp, fontWeight = FontWeight.Bold)
                }
                Spacer(modifier = Modifier.width(10.dp))
                // Weight 1f gives this column all leftover width, pushing the play icon to the
                // row's end; long titles are cut to one line with an ellipsis.
                Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(episode.title, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // When duration is null, no second line is drawn and the title stands alone.
                    episode.duration?.let { Text(it, color = JeyVisionTextSecondary, fontSize = 11.sp) }
                }
                Icon(Icons.Default.PlayArrow, contentDescription = strings.cdPlay, tint = JeyVisionPrimary, modifier = Modifier.size(20.dp))
            }
            // Null progress or a fraction of 0.02 or less hides the bar; for example 0.01 shows
            // nothing, while 0.5 draws a bar filled halfway.
            if (progress != null && progress.fraction > 0.02f) {
                LinearProgressIndicator(
                    progress = { progress.fraction },
                    modifier = Modifier.fillMaxWidth().height(3.dp),
                    color = JeyVisionPrimary,
                    trackColor = JeyVisionPrimary.copy(alpha = 0.2f),
                )
            }
        }
    }
}
