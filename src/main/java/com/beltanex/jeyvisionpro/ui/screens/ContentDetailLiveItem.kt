/*
 * Adapts the live-channel detail view to a lazy list item by unwrapping the EPG program state and
 * passing it to LiveDetailContent along with the item, name, stream URL and navigation ids.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.PlaylistItem

/**
 * Reading epgPrograms.value here makes this item recompose whenever the program list changes.
 */
@Composable
internal fun LazyItemScope.ContentDetailLiveItem(
    item: PlaylistItem,
    decodedName: String,
    effectiveUrl: String,
    navController: NavController,
    playlistId: String,
    itemId: String,
    contentTypeName: String,
    epgPrograms: State<List<EPGProgram>>
) { LiveDetailContent(item, decodedName, effectiveUrl, epgPrograms.value, navController, playlistId, itemId, contentTypeName) }
