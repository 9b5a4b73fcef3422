/*
 * Decides whether an episode should open the player automatically in landscape, and navigates to
 * the player route at most once. Two shared flags coordinate repeated runs: skipFirstLandscapeEp
 * swallows the first run, and autoNavEp blocks further navigation until a portrait run resets it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.Episode

import java.net.URLEncoder

import kotlinx.coroutines.CoroutineScope

internal class SeriesDetailEpisodeNavigation(
    private val isLandscapeEp: Boolean,
    private val ep: Episode,
    private val navController: NavController,
    private val skipFirstLandscapeEp: MutableState<Boolean>,
    private val autoNavEp: MutableState<Boolean>,
) {
    suspend fun run(scope: CoroutineScope) {
        if (skipFirstLandscapeEp.value) {
            skipFirstLandscapeEp.value = false
            return
        }
        if (!isLandscapeEp) {
            autoNavEp.value = false
            return
        }
        if (autoNavEp.value) {
            return
        }
        autoNavEp.value = true
        // The URL is form-encoded and the title percent-encoded so that an & or = in either cannot
        // break the query string; for example, a=1&b=2 becomes a%3D1%26b%3D2.
        val encodedUrl = URLEncoder.encode(ep.url, "UTF-8")
        val encodedName = Uri.encode(ep.title)
        val route = "player?url=$encodedUrl&name=$encodedName"
        navController.navigate(route) { launchSingleTop = true }
    }
}
