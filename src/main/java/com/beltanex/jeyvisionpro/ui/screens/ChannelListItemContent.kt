/*
 * Renders one row of a lazy list: invoke takes the item at the given index, reads the shared EPG,
 * favorite and progress states, derives the row's values and hands them, with two remembered
 * callbacks, to ChannelItemCard. Reading the State values inside invoke makes the row recompose
 * when they change.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore

class ChannelListItemContent(
    private val items: List<PlaylistItem>,
    private val favoritesViewModel: FavoritesViewModel,
    private val navController: NavController,
    private val playlistId: String,
    private val contentTypeName: String,
    private val epgMapDelegate: State<Map<String, List<EPGProgram>>>,
    private val favoriteIdsDelegate: State<Set<String>>,
    private val itemProgressDelegate: State<Map<String, SeriesProgressStore.EpisodeProgress>>
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws.
        val item = items[index]
        val epgMap by epgMapDelegate
        // Program of this channel that is airing right now, if any
        val nowProgram = remember(epgMap, item.id) {
            // Both ends are inclusive, so a program with startTime 1000 and endTime 2000 matches
            // at exactly 2000. The clock is read only when epgMap or item.id changes.
            epgMap[item.id]?.firstOrNull { System.currentTimeMillis() in it.startTime..it.endTime }
        }
        val isFavorite = item.id in favoriteIdsDelegate.value
        // Null when this item has no progress entry.
        val progress = itemProgressDelegate.value[item.id]

        // Remembering keeps the same callback instance across recompositions until a key changes.
        val onFavoriteToggle = remember(favoritesViewModel, item) {
            ToggleFavoriteCallback(favoritesViewModel, item)
        }
        val onOpen = remember(item, navController, playlistId, contentTypeName) {
            NavigateToDetailCallback(item, navController, playlistId, contentTypeName)
        }

        ChannelItemCard(
            item = item,
            nowProgram = nowProgram,
            isFavorite = isFavorite,
            progress = progress,
            onFavoriteToggle = onFavoriteToggle,
            onOpen = onOpen
        )
    }
}
