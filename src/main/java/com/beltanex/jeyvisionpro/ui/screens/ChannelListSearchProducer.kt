/*
 * Feeds a produceState scope with the playlist items whose names contain the current search query.
 * Query edits are read through snapshotFlow, debounced by 150 ms and deduplicated, so only a
 * settled, changed query triggers a filtering pass.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

// Stato elementi filtrati dalla ricerca, prodotto tramite produceState

class ChannelListSearchProducer(
    private val searchQuery: MutableState<String>,
    private val allItemsState: State<List<PlaylistItem>>
) {
    /**
     * Collection never finishes on its own, so this suspends until the produceState coroutine is
     * cancelled.
     */
    suspend fun produce(scope: ProduceStateScope<List<PlaylistItem>>) {
        snapshotFlow { searchQuery.value }
            .debounce(150)
            .distinctUntilChanged()
            .collect { query ->
                scope.value = if (query.isBlank()) {
                    allItemsState.value
                } else {
                    withContext(Dispatchers.Default) {
                        // Case-insensitive substring match: query "rai" keeps "RAI 1" and "Sky
                        // Rai".
                        allItemsState.value.filter { it.name.contains(query, ignoreCase = true) }
                    }
                }
            }
    }
}
