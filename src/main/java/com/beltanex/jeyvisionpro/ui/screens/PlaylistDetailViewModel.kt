/*
 * Backs a playlist detail view by combining the injected stores. EPG state is passed through from
 * EpgStore, a playlist is picked from the stored list by id, and progress is read per item.
 * History and progress writes run on viewModelScope but as NonCancellable, so they can complete
 * after the ViewModel is cleared.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.XtreamServerInfo
import com.beltanex.jeyvisionpro.data.store.EpgStore
import com.beltanex.jeyvisionpro.data.store.HistoryEntry
import com.beltanex.jeyvisionpro.data.store.HistoryStore
import com.beltanex.jeyvisionpro.data.store.PlaylistStore
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class PlaylistDetailViewModel @Inject constructor(
    private val playlistStore: PlaylistStore,
    private val epgStore: EpgStore,
    private val progressStore: SeriesProgressStore,
    private val historyStore: HistoryStore
) : ViewModel() {
    val epgMap: StateFlow<Map<String, List<EPGProgram>>> = epgStore.epgMap
    val epgLoading: StateFlow<Boolean> = epgStore.isLoading
    val epgProgress: StateFlow<String> = epgStore.loadingProgress

    /**
     * Emits null while no stored playlist has the id, and emits again whenever the stored list
     * changes.
     */
    fun getPlaylist(id: String): Flow<Playlist?> = playlistStore.playlists.map { list -> list.firstOrNull { it.id == id } }
    fun itemProgressMap(itemIds: List<String>): Flow<Map<String, SeriesProgressStore.EpisodeProgress>> = progressStore.getEpisodes(itemIds)
    /**
     * Returns nothing, so results arrive only through the store flows above; this launch is
     * cancelled if the ViewModel is cleared.
     */
    fun loadEpg(server: XtreamServerInfo, streamIds: List<String>) { viewModelScope.launch { epgStore.loadForStreams(server, streamIds) } }

    fun recordHistory(itemId: String, playlistId: String, contentType: ContentType, name: String, logoUrl: String?, positionMs: Long, durationMs: Long) {
        // An empty id is dropped without recording anything.
        if (itemId.isEmpty()) return
        // With durationMs 3,600,000, completion starts at 3,240,000; a zero or negative duration
        // is never completed. The player calls this as it leaves, when this ViewModel is cleared:
        // NonCancellable lets the write finish.
        viewModelScope.launch(NonCancellable) {
            // Treated as watched once at least 90% has been played
            val completed = durationMs > 0 && positionMs >= durationMs * 0.9
            // The timestamp is the wall-clock time when the coroutine runs, not a time passed in
            // by the player.
            historyStore.recordView(HistoryEntry(itemId, playlistId, contentType, name, logoUrl, positionMs, durationMs, System.currentTimeMillis(), completed))
        }
    }

    fun saveItemProgress(itemId: String, positionMs: Long, durationMs: Long) {
        // Unlike recordHistory, this does not filter out an empty itemId.
        viewModelScope.launch(NonCancellable) { progressStore.saveEpisode(itemId, positionMs, durationMs) }
    }
}
