/*
 * Navigates to the playlist detail route with the playlist id in the path, for example
 * playlist_detail/42 for id 42.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.Playlist

internal class PlaylistNavigateAction(
    private val navController: NavController,
    private val playlist: Playlist,
) {
    operator fun invoke() {
        navController.navigate("playlist_detail/${playlist.id}")
    }
}
