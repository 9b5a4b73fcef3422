package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.State
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistItem

// Item completi della raccolta filtrati per tipo contenuto e categoria

class ChannelListAllItems(
    private val contentType: ContentType,
    private val playlistState: State<Playlist?>,
    private val showAll: Boolean,
    private val decodedCategory: String
) {
    fun compute(): List<PlaylistItem> {
        // With no playlist loaded the result is an empty list, never null.
        val items = playlistState.value?.items ?: return emptyList()
        // Items without groupTitle fall under "Senza categoria", so selecting that name finds
        // them; showAll skips the category check.
        return items
            .filter { it.contentType == contentType }
            .filter { showAll || (it.groupTitle ?: "Senza categoria") == decodedCategory }
            .let { filtered ->
                // Film e serie ordinati per nome, senza distinzione tra maiuscole e minuscole
                if (contentType == ContentType.MOVIE || contentType == ContentType.SERIES) {
                    // Case-insensitive, so "apple" comes before "Banana"; equal names keep
                    // playlist order.
                    filtered.sortedWith(compareBy(String.CASE_INSENSITIVE_ORDER) { it.name })
                } else {
                    // Other content types keep their playlist order.
                    filtered
                }
            }
    }
}
