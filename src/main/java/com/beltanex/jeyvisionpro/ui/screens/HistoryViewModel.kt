package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.data.store.HistoryEntry
import com.beltanex.jeyvisionpro.data.store.HistoryStore
import com.beltanex.jeyvisionpro.data.store.PlaylistStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Store flows keep collecting for 5 seconds after the last subscriber leaves, so a configuration
 * change does not restart them.
 */
@HiltViewModel
class HistoryViewModel @Inject constructor(
    private val historyStore: HistoryStore,
    private val playlistStore: PlaylistStore,
) : ViewModel() {

    /** History entries as provided by the store. */
    val entries: StateFlow<List<HistoryEntry>> = historyStore.entries
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = emptyList(),
        )

    /** Whether history is enabled. */
    val isEnabled: StateFlow<Boolean> = historyStore.isEnabled
        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5_000),
            initialValue = true,
        )

    /** Playlists feed the resolver that maps a HistoryEntry to a full PlaylistItem. */
    val playlists: StateFlow<List<Playlist>> = playlistStore.playlists

    /**
     * Resolve a HistoryEntry to its current PlaylistItem. Returns null if
     * the playlist or the item cannot be found.
     */
    fun resolveItem(entry: HistoryEntry): PlaylistItem? {
        // Uses the current snapshot only: before playlists load, or once an item is gone, this
        // returns null. Duplicate ids resolve to the first match.
        val playlist = playlists.value.firstOrNull { it.id == entry.playlistId } ?: return null
        return playlist.items.firstOrNull { it.id == entry.itemId }
    }

    fun setEnabled(value: Boolean) {
        // The write is cancelled if the ViewModel is cleared first; the new value reaches the UI
        // only through the store flows.
        viewModelScope.launch { historyStore.setEnabled(value) }
    }

    fun clear() {
        viewModelScope.launch { historyStore.clear() }
    }

    fun remove(itemId: String) {
        viewModelScope.launch { historyStore.remove(itemId) }
    }
}
