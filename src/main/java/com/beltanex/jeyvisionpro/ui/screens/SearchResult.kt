/*
 * Pairs a matched playlist item with its playlist id and content-type name.
 */
package com.beltanex.jeyvisionpro.ui.screens

import com.beltanex.jeyvisionpro.data.model.PlaylistItem

data class SearchResult(
    val item: PlaylistItem,
    val playlistId: String,
    val contentTypeName: String
)
