/*
 * Backs a content detail screen by exposing VOD info, series info, short EPG lists and a loading
 * flag as state flows, each filled by a coroutine in viewModelScope that calls the Xtream client.
 * A failed fetch leaves the previous value in place, except the single-stream EPG list, which
 * becomes empty. Playlists are looked up by id from the playlist store. Watch history and episode
 * or series progress are written to their stores in background coroutines, and progress is read
 * back as flows.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltanex.jeyvisionpro.data.api.XtreamClient
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.EPGProgram
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.SeriesInfo
import com.beltanex.jeyvisionpro.data.model.VodInfo
import com.beltanex.jeyvisionpro.data.model.XtreamServerInfo
import com.beltanex.jeyvisionpro.data.store.HistoryEntry
import com.beltanex.jeyvisionpro.data.store.HistoryStore
import com.beltanex.jeyvisionpro.data.store.PlaylistStore
import com.beltanex.jeyvisionpro.data.store.SeriesProgressStore
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

@HiltViewModel
class ContentDetailViewModel @Inject constructor(
    private val playlistStore: PlaylistStore,
    private val xtreamClient: XtreamClient,
    private val seriesProgressStore: SeriesProgressStore,
    private val historyStore: HistoryStore,
) : ViewModel() {

    private val _vodInfo = MutableStateFlow<VodInfo?>(null)
    val vodInfo: StateFlow<VodInfo?> = _vodInfo

    private val _seriesInfo = MutableStateFlow<SeriesInfo?>(null)
    val seriesInfo: StateFlow<SeriesInfo?> = _seriesInfo

    private val _epgPrograms = MutableStateFlow<List<EPGProgram>>(emptyList())
    val epgPrograms: StateFlow<List<EPGProgram>> = _epgPrograms

    private val _isLoading = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading

    /// EPG programs keyed by stream id.
    private val _epgMap = MutableStateFlow<Map<String, List<EPGProgram>>>(emptyMap())
    val epgMap: StateFlow<Map<String, List<EPGProgram>>> = _epgMap

    fun episodeProgressMap(episodeIds: List<String>) =
        seriesProgressStore.getEpisodes(episodeIds)

    /**
     * Emits null when no stored playlist has this id, and emits again each time the stored
     * playlist list changes.
     */
    fun getPlaylist(id: String): Flow<Playlist?> =
        playlistStore.playlists.map { list -> list.firstOrNull { it.id == id } }

    fun loadEpg(server: XtreamServerInfo?, streamId: String?) {
        // A missing server or a null or empty stream id clears the list at once, so programs from
        // an earlier stream are not shown.
        if (server == null || streamId.isNullOrEmpty()) {
            _epgPrograms.value = emptyList()
            return
        }
        viewModelScope.launch {
            _epgPrograms.value = try {
                xtreamClient.getShortEpg(server, streamId, 6)
            } catch (_: Exception) {
                emptyList()
            }
        }
    }

    /// Bulk EPG fetch for several streams; on failure the previous map is kept.
    fun loadEpgBatch(server: XtreamServerInfo?, streamIds: List<String>) {
        // Unlike loadEpg, invalid input returns without clearing epgMap.
        if (server == null || streamIds.isEmpty()) return
        viewModelScope.launch {
            try {
                _epgMap.value = xtreamClient.getShortEpgBatch(server, streamIds)
            } catch (_: Exception) {
            }
        }
    }

    fun loadSeriesInfo(server: XtreamServerInfo, seriesId: String) {
        viewModelScope.launch {
            // VOD and series loads share this one flag. The finally block resets it after success,
            // failure or cancellation, because CancellationException is also an Exception.
            _isLoading.value = true
            try {
                // On failure _seriesInfo keeps whatever it held before.
                _seriesInfo.value = xtreamClient.getSeriesInfo(server, seriesId)
            } catch (_: Exception) {
            } finally {
                _isLoading.value = false
            }
        }
    }

    fun loadVodInfo(server: XtreamServerInfo, vodId: String) {
        viewModelScope.launch {
            _isLoading.value = true
            try {
                // As with series info, a failed fetch leaves the previous VOD info in place.
                _vodInfo.value = xtreamClient.getVodInfo(server, vodId)
            } catch (_: Exception) {
            } finally {
                _isLoading.value = false
            }
        }
    }

    /// Play-entry → watch-history. No-op when itemId or name is empty.
    /// An entry with `duration <= 0` is still recorded, but never marked finished.
    fun recordHistory(
        itemId: String,
        playlistId: String,
        contentType: ContentType,
        name: String,
        logoUrl: String?,
        position: Long = 0L,
        duration: Long = 0L,
    ) {
        if (itemId.isEmpty() || name.isEmpty()) return
        viewModelScope.launch {
            // The timestamp is taken when the coroutine runs, not when the method is called.
            val now = System.currentTimeMillis()
            // The 95% threshold compares a Long against a Double. With duration 100000, position
            // 95000 gives 95000 >= 95000.0, which is finished. Position 94999 is not finished.
            val computedFinished = duration > 0L && position >= duration * 0.95
            historyStore.recordView(
                HistoryEntry(
                    itemId = itemId,
                    playlistId = playlistId,
                    contentType = contentType,
                    name = name,
                    logoUrl = logoUrl,
                    position = position,
                    duration = duration,
                    lastWatched = now,
                    completed = computedFinished,
                ),
            )
        }
    }

    fun saveEpisodeProgress(episodeId: String, positionMs: Long, durationMs: Long) {
        // A zero or negative position or duration writes nothing. Episode progress is only saved
        // once both are known and positive.
        if (positionMs <= 0 || durationMs <= 0) return
        viewModelScope.launch {
            seriesProgressStore.saveEpisode(episodeId, positionMs, durationMs)
        }
    }

    /**
     * Season and episode are passed through with no range check.
     */
    fun saveSeriesProgress(seriesId: String, season: Int, episode: Int) {
        viewModelScope.launch {
            seriesProgressStore.saveSeries(seriesId, season, episode)
        }
    }

    /**
     * Returns the store's flow directly, and it can emit null.
     */
    fun seriesProgress(seriesId: String): Flow<SeriesProgressStore.Progress?> =
        seriesProgressStore.getSeries(seriesId)
}
