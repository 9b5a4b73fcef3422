/*
 * Handles a delete request for one playlist by either removing it through the view model at once
 * or storing its id in the shared pending state.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.runtime.MutableState
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistSource

internal class PlaylistDeleteAction(
    private val playlist: Playlist,
    private val viewModel: HomeViewModel,
    private val playlistToDelete: MutableState<String?>,
) {
    operator fun invoke() {
        // Public IPTV lists are removed at once; any other playlist waits for confirmation
        if (playlist.source == PlaylistSource.M3U &&
            (
                playlist.url?.contains("iptv-org.github.io") == true ||
                    playlist.url?.contains("Free-TV/IPTV") == true ||
                    playlist.url?.contains("raw.githubusercontent.com/Free-TV") == true
            )
        ) {
            viewModel.removePlaylist(playlist.id)
        } else {
            playlistToDelete.value = playlist.id
        }
    }

}
