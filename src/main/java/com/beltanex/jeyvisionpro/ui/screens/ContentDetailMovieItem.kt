/*
 * Adapts the movie detail view to a lazy list item by unwrapping the VOD info state, which may
 * still be null, and passing it to MovieDetailContent with the item, URL, ids and view model.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.VodInfo

@Composable
internal fun LazyItemScope.ContentDetailMovieItem(
    item: PlaylistItem,
    decodedName: String,
    effectiveUrl: String,
    navController: NavController,
    playlistId: String,
    itemId: String,
    viewModel: ContentDetailViewModel,
    vodInfo: State<VodInfo?>
) { MovieDetailContent(vodInfo.value, item, decodedName, effectiveUrl, navController, playlistId, itemId, viewModel) }
