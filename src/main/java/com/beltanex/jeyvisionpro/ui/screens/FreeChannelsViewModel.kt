/*
 * Backs a screen for adding free country playlists. It passes the store's download loading, status
 * and error flows straight through, derives the set of already downloaded playlist URLs, and
 * forwards download and error-clearing requests to the store. Downloads are started by the store
 * rather than awaited here, so callers follow progress through isLoading, loadingStatus and error.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltanex.jeyvisionpro.data.store.PlaylistStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class FreeChannelsViewModel @Inject constructor(
    private val playlistStore: PlaylistStore,
) : ViewModel() {

    /**
     * These are the store's own StateFlow instances, so collectors see store updates directly with
     * no extra collection in this ViewModel.
     */
    val isLoading: StateFlow<Boolean> = playlistStore.downloadLoading
    val loadingStatus: StateFlow<String> = playlistStore.downloadStatus
    val error: StateFlow<String?> = playlistStore.downloadError

    /**
     * URLs of playlists the user has already downloaded.
     */
    val loadedPlaylistUrls: StateFlow<Set<String>> = playlistStore.playlists
        .map { list -> list.mapNotNull { it.url }.toSet() }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    fun addFreePlaylist(name: String, tvUrl: String, radioUrl: String) {
        playlistStore.downloadFreeCountry(name, tvUrl, radioUrl)
    }

    /**
     * Uses the downloadFreeCountry overload that takes a list of TV URLs, where addFreePlaylist
     * passes a single one.
     */
    fun addFreePlaylistAllSources(name: String, tvUrls: List<String>, radioUrl: String) {
        playlistStore.downloadFreeCountry(name, tvUrls, radioUrl)
    }

    /**
     * Resets the store's shared error, which any other reader of downloadError sees as well.
     */
    fun clearError() = playlistStore.clearDownloadError()
}
