/*
 * Shows the items of one content type in one playlist category as a searchable list, with the
 * programme on air, a favourite star and watch progress on each row. The playlist flow feeds a
 * derived full list. A producer narrows that list by the search text into the list that is counted
 * and drawn. The same full list drives the live guide load and the progress lookup, so typing in
 * the search box re-triggers neither. ChannelItemCard draws one row and searchFieldColors styles
 * the search box.
 */
package com.beltanex.jeyvisionpro.ui.screens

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
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import coil.compose.AsyncImage

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore
import com.beltanex.jeyvisionpro.ui.NavArg
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

/**
 * Items of one content type in one category of a playlist ("__ALL__" = every category), with a
 * search field. category arrives NavArg-encoded.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChannelListScreen(
    navController: NavController,
    playlistId: String,
    contentTypeName: String,
    category: String,
    viewModel: PlaylistDetailViewModel,
    favoritesViewModel: FavoritesViewModel
) {
    val strings = LocalStrings.current
    // Same fallback as the category list: an unknown type name shows live channels.
    val contentType = try {
        // valueOf matches the exact constant name, so a lower-case "live" also lands in the catch
        // and falls back.
        ContentType.valueOf(contentTypeName)
    } catch (_: Exception) {
        ContentType.LIVE
    }
    // Keyed on the route argument, so decoding runs only when it changes; the sentinel on the next
    // line is compared with the decoded text.
    val decodedCategory = remember(category) { NavArg.decode(category) }
    val showAll = decodedCategory == "__ALL__"

    // The flow is built once per playlist id, so recomposition does not resubscribe; until it
    // emits, the state holds null.
    val playlistState = remember(playlistId) { viewModel.getPlaylist(playlistId) }.collectAsState(initial = null)
    // Keyed on type and category, not on the playlist: the State object itself is passed, so reads
    // of it inside compute can be tracked by derivedStateOf and the list follows each playlist
    // emission without a new remember.
    val allItems = remember(contentType, showAll, decodedCategory) {
        derivedStateOf { ChannelListAllItems(contentType, playlistState, showAll, decodedCategory).compute() }
    }

    // The query lives only in this screen's composition, so it starts empty each time the screen
    // is entered.
    val searchQuery = remember { mutableStateOf("") }
    // Starts with the unfiltered list and restarts the producer whenever the full list changes;
    // the producer gets the query State and this scope, so typing reaches it only through
    // searchQuery.
    val channelItems = produceState(initialValue = allItems.value, allItems.value) {
        ChannelListSearchProducer(searchQuery, allItems).produce(this)
    }

    // Xtream live channels get their programme guide; the item id is the stream id.
    val server = playlistState.value?.xtreamServer
    // Keyed on the full list, not the filtered one, so typing does not reload the guide; only a
    // new server or a new list does.
    LaunchedEffect(server, allItems.value) {
        if (server != null && contentType == ContentType.LIVE && allItems.value.isNotEmpty()) {
            // Every id of the category is sent, whatever the search shows: 300 channels give one
            // call with 300 ids.
            viewModel.loadEpg(server, allItems.value.map { it.id })
        }
    }

    val epgMap = viewModel.epgMap.collectAsState()
    val favoriteIds = favoritesViewModel.favoriteIds.collectAsState()
    // Rebuilt only when the full list changes; until the flow emits, the empty map means no row
    // shows a progress bar.
    val itemProgress = remember(allItems.value) { viewModel.itemProgressMap(allItems.value.map { it.id }) }
        .collectAsState(initial = emptyMap())

    // A single category uses its decoded name as the title; any ContentType constant not listed
    // gets the generic label.
    val title = if (showAll) {
        when (contentType) {
            ContentType.LIVE -> strings.liveTV
            ContentType.MOVIE -> strings.movies
            ContentType.SERIES -> strings.series
            ContentType.RADIO -> strings.radio
            else -> strings.contents
        }
    } else decodedCategory

    Column(modifier = Modifier.fillMaxSize().background(JeyVisionDark)) {
        TopAppBar(
            title = {
                Column {
                    Text(title, color = JeyVisionText, fontSize = 18.sp, fontWeight = FontWeight.Bold, maxLines = 1, overflow = TextOverflow.Ellipsis)
                    // Counts the filtered list, so a query that matches 3 of 120 channels shows 3.
                    Text("${channelItems.value.size} ${strings.contentItems}", color = JeyVisionTextSecondary, fontSize = 12.sp)
                }
            },
            navigationIcon = { CategoryListScreenNavButton(navController, strings) },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = JeyVisionSurface)
        )

        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { searchQuery.value = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            placeholder = { Text(strings.searchCategoriesAndContent, color = JeyVisionTextSecondary) },
            leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null, tint = JeyVisionTextSecondary) },
            trailingIcon = { CategoryListScreenClearButton(searchQuery, strings) },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = searchFieldColors()
        )

        val shownItems = channelItems.value
        // Reached both when the category has no items and when the search matches nothing; the
        // same message covers each case.
        if (shownItems.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(strings.noContentAvailable, color = JeyVisionTextSecondary, fontSize = 16.sp)
            }
        } else {
            // Built with the current lists and states, then called with the lazy scope and index
            // for each row the list composes.
            val itemContent = ChannelListItemContent(
                shownItems, favoritesViewModel, navController, playlistId, contentTypeName,
                epgMap, favoriteIds, itemProgress
            )
            LazyColumn(
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Row keys are item ids, and LazyColumn needs them unique within the list, so two
                // shown items with the same id would make it throw; the keys also keep row state
                // with its item when the filter drops rows.
                items(shownItems.size, key = { shownItems[it].id }) { index -> itemContent(this, index) }
            }
        }
    }
}

/**
 * One row of the channel list: logo or initials, name, the programme airing now, a favourite star
 * and, once something was watched, a progress bar.
 */
@Composable
internal fun ChannelItemCard(
    item: PlaylistItem,
    nowProgram: EPGProgram?,
    isFavorite: Boolean,
    progress: SeriesProgressStore.EpisodeProgress?,
    onFavoriteToggle: () -> Unit,
    onOpen: () -> Unit
) {
    // clip comes before clickable, so the click ripple stays inside the rounded corners.
    Card(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable(onClick = onOpen),
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
    ) {
        Row(modifier = Modifier.padding(10.dp), verticalAlignment = Alignment.CenterVertically) {
            // An empty logo URL counts as missing, just like null, and gets the initials box.
            if (!item.logoUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = item.logoUrl,
                    contentDescription = item.name,
                    modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier.size(44.dp).clip(CircleShape).background(JeyVisionPrimary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Takes up to the first two characters in upper case: "rai uno" gives "RA",
                    // and a one-letter name gives one letter.
                    Text(item.name.take(2).uppercase(), color = JeyVisionPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
                }
            }
            Spacer(modifier = Modifier.width(10.dp))
            Column(modifier = Modifier.weight(1f)) {
                Text(item.name, color = JeyVisionText, fontSize = 14.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                nowProgram?.let {
                    Text(it.title, color = JeyVisionPrimary, fontSize = 12.sp, maxLines = 1, overflow = TextOverflow.Ellipsis)
                }
            }
            // The button takes the tap itself, so toggling the star does not also open the item
            // through the card's click.
            IconButton(onClick = onFavoriteToggle, modifier = Modifier.size(36.dp)) {
                Icon(
                    if (isFavorite) Icons.Filled.Star else Icons.Outlined.StarBorder,
                    contentDescription = LocalStrings.current.favorites,
                    tint = if (isFavorite) Color(0xFFFFD700) else JeyVisionTextSecondary
                )
            }
        }
        // Same threshold as the episode cards: a barely started item shows no bar.
        if (progress != null && progress.fraction > 0.02f) {
            // The bar spans the full card width under the row, so its filled length is the
            // fraction: 0.5 fills half.
            LinearProgressIndicator(
                progress = { progress.fraction },
                modifier = Modifier.fillMaxWidth().height(3.dp),
                color = JeyVisionPrimary,
                trackColor = JeyVisionPrimary.copy(alpha = 0.2f)
            )
        }
    }
}

/** The search fields' colours, as the category list's field has them. */
@Composable
internal fun searchFieldColors() = OutlinedTextFieldDefaults.colors(
    focusedTextColor = JeyVisionText,
    unfocusedTextColor = JeyVisionText,
    focusedContainerColor = JeyVisionCard,
    unfocusedContainerColor = JeyVisionCard,
    focusedBorderColor = JeyVisionPrimary,
    unfocusedBorderColor = JeyVisionCard,
    cursorColor = JeyVisionPrimary
)
