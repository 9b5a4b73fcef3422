/*
 * Series detail screen: shows the header, info, a season chip row and the chosen season's episode
 * cards, fed by the series info and by two progress flows from ContentDetailViewModel. The season
 * shown is, in order, the one the user tapped, the last watched season from seriesProgress, then
 * the first season. A rotation-keyed effect passes the last watched episode to
 * SeriesDetailEpisodeNavigation. Tapping an episode first saves series progress under the series
 * itemId, then opens the player with the episode's own id, and the progress bars are looked up
 * under that same episode id.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.SeriesInfo
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText

/**
 * A series: header, info, a season selector and the episodes of the chosen season with their
 * progress. It opens on the season last watched; in landscape the last watched episode plays.
 */
@Composable
internal fun SeriesDetailContent(
    seriesInfo: SeriesInfo?,
    item: PlaylistItem,
    decodedName: String,
    navController: NavController,
    playlistId: String,
    itemId: String,
    viewModel: ContentDetailViewModel,
    listState: LazyListState
) {
    val strings = LocalStrings.current
    val isLoading by viewModel.isLoading.collectAsState()
    // Falls back in order: the info's name, then the route's decoded name unless it is empty, then
    // the playlist item's name.
    val title = seriesInfo?.name ?: decodedName.ifEmpty { item.name }
    val seasons = seriesInfo?.seasons.orEmpty()

    // Keyed on itemId so the flow is created once per series; until it emits, lastViewed is null
    // and the first season is shown.
    val lastViewed by remember(itemId) { viewModel.seriesProgress(itemId) }.collectAsState(initial = null)
    // Collects the ids of every episode in every season, in season order, so that one progress
    // query covers the whole series; it is rebuilt only when the seasons list changes.
    val episodeIds = remember(seasons) { seasons.flatMap { season -> season.episodes.map { it.id } } }
    val progressMap by remember(episodeIds) { viewModel.episodeProgressMap(episodeIds) }.collectAsState(initial = emptyMap())

    // Stays null until a chip is tapped; after that, the tapped season wins over the stored last
    // watched season.
    val chosenSeason = remember { mutableStateOf<Int?>(null) }
    // Example: the stored season is 2 and nothing has been tapped, so 2 is used; after the user
    // taps S1, it becomes 1.
    val seasonNumber = chosenSeason.value ?: lastViewed?.season
    // When no season has that number, including when seasonNumber is null, the first season is
    // used; with no seasons at all this is null, and the episode list is not drawn.
    val season = seasons.firstOrNull { it.seasonNumber == seasonNumber } ?: seasons.firstOrNull()

    // Resolves the stored season and episode numbers to an episode object; it is null when either
    // one is no longer in the series info.
    val lastEpisode = lastViewed?.let { p ->
        seasons.firstOrNull { it.seasonNumber == p.season }?.episodes?.firstOrNull { it.episodeNumber == p.episode }
    }
    val isLandscapeEp = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    // Both flags are remembered across recompositions and handed to SeriesDetailEpisodeNavigation
    // together with the episode.
    val skipFirstLandscapeEp = remember { mutableStateOf(true) }
    val autoNavEp = remember { mutableStateOf(false) }
    // The effect reads .value when it runs, so it sees the newest lastEpisode without that value
    // being one of its keys.
    val currentLastEpisode = rememberUpdatedState(lastEpisode)
    // Runs on rotation only, so saving a new last episode never opens the player by itself.
    LaunchedEffect(isLandscapeEp) {
        val ep = currentLastEpisode.value
        // If no last episode is known when the effect runs (for example, before the progress flow
        // has emitted), the skip flag is cleared instead.
        if (ep != null) SeriesDetailEpisodeNavigation(isLandscapeEp, ep, navController, skipFirstLandscapeEp, autoNavEp).run(this)
        else skipFirstLandscapeEp.value = false
    }

    Column(modifier = Modifier.fillMaxWidth()) {
        // Example: releaseDate "2020" and rating "8.1" give "2020 • ★ 8.1"; if both are null, the
        // string is empty and the group title is shown instead.
        val meta = listOfNotNull(seriesInfo?.releaseDate, seriesInfo?.rating?.let { "★ $it" }).joinToString(" • ")
        DetailHeader(seriesInfo?.logoUrl ?: item.logoUrl, title, meta.ifEmpty { item.groupTitle })
        if (isLoading) {
            Spacer(modifier = Modifier.height(8.dp))
            LinearProgressIndicator(modifier = Modifier.fillMaxWidth(), color = JeyVisionPrimary)
        }
        seriesInfo?.let { DetailInfo(it.genre, it.plot, it.director, it.cast) }

        // An M3U series entry is a single stream with no season info.
        if (seriesInfo == null && !isLoading && item.url.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            DetailPlayButton(enabled = true) {
                // Plays the entry's own URL with the series itemId, because there are no episode
                // ids here.
                openDetailPlayer(navController, item.url, title, playlistId, itemId, ContentType.SERIES.name)
            }
        }

        // The chip row is left out entirely when the info lists no seasons.
        if (seasons.isNotEmpty()) {
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                modifier = Modifier.horizontalScroll(rememberScrollState()),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // Selection compares whole season objects with the season resolved above, so the
                // fallback first season is highlighted when nothing matches.
                seasons.forEach { s ->
                    val selected = s == season
                    Text(
                        "S${s.seasonNumber}",
                        color = if (selected) JeyVisionText else JeyVisionPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.SemiBold,
                        modifier = Modifier
                            .clip(RoundedCornerShape(16.dp))
                            .background(if (selected) JeyVisionPrimary else JeyVisionPrimary.copy(alpha = 0.15f))
                            .clickable { chosenSeason.value = s.seasonNumber }
                            .padding(horizontal = 14.dp, vertical = 6.dp)
                    )
                }
            }
        }

        // Only the resolved season's episodes are listed; a tap on another chip swaps this list.
        season?.let { s ->
            Spacer(modifier = Modifier.height(12.dp))
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                s.episodes.forEach { ep ->
                    Card(
                        modifier = Modifier
                            .fillMaxWidth()
                            .clip(RoundedCornerShape(10.dp))
                            .clickable {
                                // Remembered as the last watched episode; the player keeps the
                                // episode's position under its own id.
                                viewModel.saveSeriesProgress(itemId, s.seasonNumber, ep.episodeNumber)
                                // The episode's URL, title and id go to the player, not the series
                                // ones.
                                openDetailPlayer(navController, ep.url, ep.title, playlistId, ep.id, ContentType.SERIES.name)
                            },
                        colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
                    ) {
                        // The lookup gives null for an episode with no stored progress.
                        with(EpisodeCardContent(progressMap[ep.id], strings, ep)) { Content() }
                    }
                }
            }
        }
    }
}
