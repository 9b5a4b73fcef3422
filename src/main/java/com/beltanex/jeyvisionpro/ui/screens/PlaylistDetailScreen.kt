/*
 * Shows one playlist as a grid of cards, one for each content type that has at least one item,
 * each card with an item count and a tap target that leads into that type's listings. The screen
 * collects the playlist from PlaylistDetailViewModel and groups its items by content type into a
 * count map. It then filters the fixed SECTIONS template down to the types whose count is positive
 * and fills in localized labels. Tapping a card navigates to a category list route, or, when the
 * playlist URL matches certain free public hosts, straight to a channel list route.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.content.res.Configuration
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * Sets the fixed display order and look of the section cards; the label is replaced during
 * composition with a localized string, so cards always appear in LIVE, MOVIE, SERIES, RADIO order,
 * whatever order the items come in.
 */
private val SECTIONS = listOf(
    ContentSection(ContentType.LIVE, "", "\uD83D\uDCFA", Color(0xFFEF4444), Color(0xFFB91C1C)),
    ContentSection(ContentType.MOVIE, "", "\uD83C\uDFAC", Color(0xFFA78BFA), Color(0xFF6D28D9)),
    ContentSection(ContentType.SERIES, "", "\uD83C\uDF9E\uFE0F", Color(0xFFFBBF24), Color(0xFFD97706)),
    ContentSection(ContentType.RADIO, "", "\uD83D\uDCFB", Color(0xFFF59E0B), Color(0xFFB45309))
)

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun PlaylistDetailScreen(
    navController: NavController,
    playlistId: String,
    viewModel: PlaylistDetailViewModel = viewModel()
) {
    val strings = LocalStrings.current
    // Starts as null until the view model's flow emits, so the first frames show the fallback
    // title and the empty-content message before the playlist arrives.
    val playlist by viewModel.getPlaylist(playlistId).collectAsState(initial = null)
    val items = playlist?.items ?: emptyList()

    val typeLabels = mapOf(
        ContentType.LIVE to strings.liveTV,
        ContentType.MOVIE to strings.movies,
        ContentType.SERIES to strings.series,
        ContentType.RADIO to strings.radio
    )

    // Recomputed only when the items list changes; for example, 3 LIVE and 5 SERIES items give
    // {LIVE=3, SERIES=5}, and a type with no items has no key at all.
    val countMap = remember(items) {
        items.groupBy { it.contentType }.mapValues { it.value.size }
    }

    // Keyed on strings as well, so a language change relabels the cards; with the example counts
    // above, only the LIVE and SERIES templates pass the filter, in that order.
    val sections = remember(countMap, strings) {
        SECTIONS.filter { (countMap[it.type] ?: 0) > 0 }.map {
            it.copy(label = typeLabels[it.type] ?: it.type.name)
        }
    }

    Column(modifier = Modifier.fillMaxSize().background(JeyVisionDark)) {
        TopAppBar(
            title = { Text(playlist?.name ?: "Playlist", color = JeyVisionText, maxLines = 1, overflow = TextOverflow.Ellipsis) },
            navigationIcon = { IconButton(onClick = { navController.popBackStack() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null, tint = JeyVisionText) } },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = JeyVisionSurface)
        )

        // Also true while the playlist is still null, because items is then an empty list and
        // every count lookup falls back to 0.
        if (sections.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(LocalStrings.current.noContentAvailable, color = JeyVisionTextSecondary, fontSize = 16.sp)
            }
        } else {
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Uses the total size of the playlist's items, not a sum over the displayed
                // sections.
                Text("${items.size} ${strings.contentItems}", color = JeyVisionTextSecondary, fontSize = 14.sp)
                // The source name is shown only when the playlist has a non-null source.
                playlist?.source?.let { Text(it.name, color = JeyVisionPrimary, fontSize = 14.sp, fontWeight = FontWeight.Medium) }
            }

            val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
            // The column count depends only on orientation: two sections fill one portrait row,
            // and four sections fit in one landscape row.
            val columns = if (isLandscape) 4 else 2

            LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier = Modifier.fillMaxSize(),
                contentPadding = PaddingValues(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                items(sections) { section ->
                    val count = countMap[section.type] ?: 0
                    // Free public playlists skip the category list and open all channels of the type
                    val isFreeIPTV = playlist?.url?.let { url ->
                        url.contains("iptv-org.github.io") || url.contains("Free-TV") || url.contains("raw.githubusercontent.com/Free-TV") || url.contains("radio-browser.info")
                    } ?: false
                    // Both routes carry the playlist id and the section type's enum name, for
                    // example category_list/<id>/LIVE; for free hosts the route goes to
                    // channel_list instead and ends with the __ALL__ segment. The host check
                    // depends only on the playlist URL, so every card gets the same result.
                    ContentSectionCard(section, count, onClick = {
                        if (isFreeIPTV) navController.navigate("channel_list/$playlistId/${section.type.name}" + "/__ALL__")
                        else navController.navigate("category_list/$playlistId/${section.type.name}")
                    })
                }
            }
        }
    }
}

@Composable
private fun ContentSectionCard(section: ContentSection, count: Int, onClick: () -> Unit) {
    // The whole card, padding included, responds to taps, because clickable comes before padding
    // in the modifier chain.
    Column(
        modifier = Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 8.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(text = section.label, color = JeyVisionText, fontSize = 18.sp, fontWeight = FontWeight.Bold, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(6.dp))
        Text(text = section.emoji, fontSize = 72.sp, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(6.dp))
        // Shows this section's own count from countMap, unlike the playlist-wide total in the
        // header row.
        Text("$count ${LocalStrings.current.contentItems}", color = JeyVisionTextSecondary, fontSize = 13.sp, textAlign = TextAlign.Center)
    }
}
