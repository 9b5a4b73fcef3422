/*
 * Decides whether the detail screen should go straight to the player and, if so, builds the player
 * route from the URL, display name and optional ids, then navigates to it.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.net.Uri
import androidx.compose.runtime.MutableState
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.ContentType
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import java.net.URLEncoder

internal fun autoNavigateToPlayer(
    isLandscapeDetail: Boolean,
    effectiveUrl: String,
    contentType: ContentType,
    decodedName: String,
    navController: NavController,
    skipFirstLandscape: MutableState<Boolean>,
    autoNavDone: MutableState<Boolean>,
    item: PlaylistItem?,
    playlistId: String,
    itemId: String,
    contentTypeName: String
) {
    // The first run is consumed without navigating.
    if (skipFirstLandscape.value) {
        skipFirstLandscape.value = false
        return
    }
    // Leaving the landscape detail clears the done flag, so coming back to it can navigate again.
    if (!isLandscapeDetail) {
        autoNavDone.value = false
    } else if (!autoNavDone.value && effectiveUrl.isNotEmpty() &&
        contentType != ContentType.RADIO && contentType != ContentType.SERIES) {
        // The flag is set before navigating so later runs with the same state don't push the
        // player again.
        autoNavDone.value = true
        val encodedUrl = URLEncoder.encode(effectiveUrl, "UTF-8")
        val name = decodedName.ifEmpty { item?.name ?: "" }
        val encodedName = Uri.encode(name)
        val qp = buildString {
            // Each optional parameter is added only when it is non-empty. For example, itemId "5"
            // with an empty playlistId and contentTypeName gives "&itemId=5".
            if (playlistId.isNotEmpty()) append("&playlistId=$playlistId")
            if (itemId.isNotEmpty()) append("&itemId=$itemId")
            if (contentTypeName.isNotEmpty()) append("&contentType=$contentTypeName")
        }
        navController.navigate("player?url=$encodedUrl&name=$encodedName$qp") {
            launchSingleTop = true
        }
    }
}
