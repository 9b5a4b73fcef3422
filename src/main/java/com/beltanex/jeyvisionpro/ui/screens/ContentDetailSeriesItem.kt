/*
 * Adapts the series detail view to a lazy list item by unwrapping the nullable series info state
 * for SeriesDetailContent. Unlike the live and movie items, it takes no stream URL and forwards
 * the shared list scroll state instead.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.model.SeriesInfo

@Composable
internal fun LazyItemScope.ContentDetailSeriesItem(
    item: PlaylistItem,
    decodedName: String,
    navController: NavController,
    playlistId: String,
    itemId: String,
    viewModel: ContentDetailViewModel,
    listState: LazyListState,
    seriesInfo: State<SeriesInfo?>
) { SeriesDetailContent(seriesInfo.value, item, decodedName, navController, playlistId, itemId, viewModel, listState) }
