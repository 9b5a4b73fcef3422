/*
 * Shows the categories of one content type in a playlist as a searchable list of cards, and
 * navigates when one is tapped. The playlist flows from the view model into a State. A keyed
 * producer rebuilds the category index off the main thread whenever the playlist or type changes,
 * and a second producer filters that index by the search text. The filtered list drives the header
 * count, the empty message and the lazy list, while the unfiltered list feeds the auto-open effect
 * along with a remembered flag. CategoryCard draws one row and runs whatever click action it is
 * handed.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.ArrowForwardIos
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Folder
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionSurface
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Category list screen for a specific content type within a playlist.
 * Shows categories matching the content type, with counts.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun CategoryListScreen(
    navController: NavController,
    playlistId: String,
    contentTypeName: String,
    viewModel: PlaylistDetailViewModel = viewModel()
) {
    // The State object is kept as well as the delegated value because buildCategoryIndex receives
    // the holder itself; playlist stays null until the first emission.
    val playlistState = viewModel.getPlaylist(playlistId).collectAsState(initial = null)
    val playlist by playlistState
    val strings = LocalStrings.current

    // valueOf throws for any name that is not an enum entry, so a wrong or differently cased name
    // such as "Movie" silently shows live categories; the raw contentTypeName, not this parsed
    // value, is what gets passed on to navigation.
    val contentType = try {
        ContentType.valueOf(contentTypeName)
    } catch (_: Exception) {
        ContentType.LIVE
    }

    var searchQuery by remember { mutableStateOf("") }

    // Drives only the top bar title; any ContentType entry not listed falls to the generic
    // contents label.
    val title = when (contentType) {
        ContentType.LIVE -> strings.liveTV
        ContentType.MOVIE -> strings.movies
        ContentType.SERIES -> strings.series
        ContentType.RADIO -> strings.radio
        else -> strings.contents
    }

    // produceState cancels and restarts this producer whenever playlist or contentType changes,
    // and it starts from an empty index, so until the first build completes allCategories is
    // empty.
    val categoryIndex = produceState(
        initialValue = CategoryIndexData(emptyList(), emptyMap()),
        key1 = playlist, key2 = contentType
    ) {
        // Building on Dispatchers.Default keeps index construction off the main thread while the
        // list composes.
        value = withContext(Dispatchers.Default) {
            buildCategoryIndex(contentType, playlistState)
        }
    }
    val allCategories = categoryIndex.value.categories

    // Remembered so the flag survives recomposition; it is passed as a MutableState so
    // autoNavigate can both read and set it.
    val autoOpened = remember { mutableStateOf(false) }

    // Opens the only category directly when there is just one
    LaunchedEffect(allCategories) {
        autoNavigate(allCategories, navController, playlistId, contentTypeName, autoOpened)
    }

    // Filtering reruns when either the full list or the query changes. It starts from the
    // unfiltered list, so nothing flashes empty before the first pass finishes. A query also
    // matches the item names held in the index.
    val categories by produceState(
        initialValue = allCategories,
        key1 = allCategories, key2 = searchQuery
    ) {
        // The producer scope is passed along with the full list and the index so the collector has
        // everything it needs to produce the filtered list for this query.
        CategoryListScreenCollector(this, allCategories, categoryIndex).emit(searchQuery)
    }

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
    ) {
        TopAppBar(
            title = {
                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    Text(title, color = JeyVisionText, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                    // Counts the filtered list, so with 40 categories and a query matching 3 the
                    // subtitle reads 3, not 40.
                    Text("${categories.size} ${strings.categories}", color = JeyVisionTextSecondary, fontSize = 12.sp)
                }
            },
            navigationIcon = {
                IconButton(onClick = { navController.popBackStack() }) {
                    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null, tint = JeyVisionPrimary)
                }
            },
            colors = TopAppBarDefaults.topAppBarColors(containerColor = JeyVisionSurface)
        )

        // Search bar for categories and content
        OutlinedTextField(
            value = searchQuery,
            onValueChange = { searchQuery = it },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 12.dp, vertical = 6.dp),
            placeholder = { Text(strings.searchCategoriesAndContent, color = JeyVisionTextSecondary) },
            leadingIcon = {
                Icon(Icons.Filled.Search, contentDescription = null, tint = JeyVisionTextSecondary)
            },
            trailingIcon = {
                if (searchQuery.isNotEmpty()) {
                    // Resetting to an empty string changes key2 of the filtering producer, which
                    // reruns it against the full list.
                    IconButton(onClick = { searchQuery = "" }) {
                        Icon(Icons.Filled.Clear, contentDescription = null, tint = JeyVisionTextSecondary)
                    }
                }
            },
            singleLine = true,
            shape = RoundedCornerShape(12.dp),
            colors = OutlinedTextFieldDefaults.colors(
                focusedTextColor = JeyVisionText,
                unfocusedTextColor = JeyVisionText,
                focusedContainerColor = JeyVisionCard,
                unfocusedContainerColor = JeyVisionCard,
                focusedBorderColor = JeyVisionPrimary,
                unfocusedBorderColor = JeyVisionCard,
                cursorColor = JeyVisionPrimary
            )
        )

        // Reached both when nothing matches the query and while the index is still being built,
        // since the initial index is empty.
        if (categories.isEmpty()) {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(strings.noCategoryAvailable, color = JeyVisionTextSecondary, fontSize = 16.sp)
            }
        } else {
            LazyColumn(
                contentPadding = PaddingValues(12.dp),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each item gets its own action object bound to that category, so a tap navigates
                // with the right category, playlist and raw type name.
                items(categories) { category ->
                    CategoryCard(
                        category = category,
                        onClick = CategoryListScreenNavigateAction(category, navController, playlistId, contentTypeName)
                    )
                }
            }
        }
    }
}

/**
 * Takes its click handler from the caller, so the card itself knows nothing about navigation.
 */
@Composable
internal fun CategoryCard(category: CategoryInfo, onClick: () -> Unit) {
    // clip comes before clickable, so the press indication is drawn inside the 10 dp rounded
    // corners instead of spilling over the card's square bounds.
    Card(
        modifier = Modifier.fillMaxWidth().clip(RoundedCornerShape(10.dp)).clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.padding(14.dp)
        ) {
            Icon(
                imageVector = Icons.Filled.Folder,
                contentDescription = null,
                tint = JeyVisionPrimary,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
            // weight(1f) gives the text column all width left after the two icons and spacer,
            // which keeps the arrow pinned to the end and lets long names ellipsize on one line.
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start, modifier = Modifier.weight(1f)) {
                Text(category.name, color = JeyVisionText, fontSize = 15.sp, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // LocalStrings is read here directly because the card receives no strings object
                // from its caller.
                Text("${category.count} ${LocalStrings.current.contentItems}", color = JeyVisionTextSecondary, fontSize = 12.sp)
            }
            Icon(imageVector = Icons.AutoMirrored.Filled.ArrowForwardIos, contentDescription = null, tint = JeyVisionTextSecondary, modifier = Modifier.size(16.dp))
        }
    }
}
