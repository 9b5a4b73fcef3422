package com.beltanex.jeyvisionpro.ui.screens

import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import java.net.URLEncoder

// Callback adapter per la navigazione al dettaglio - mantiene la quotatura encodata

class NavigateToDetailCallback(
    private val item: PlaylistItem,
    private val navController: NavController,
    private val playlistId: String,
    private val contentTypeName: String
) : () -> Unit {
    override fun invoke() {
        // Form encoding keeps "&", "=", "?" and "/" inside the values from breaking the route,
        // e.g. "a b&c" becomes "a+b%26c".
        val encodedUrl = URLEncoder.encode(item.url, "UTF-8")
        val encodedName = URLEncoder.encode(item.name, "UTF-8")
        navController.navigate("content_detail/${playlistId}/${item.id}/${contentTypeName}?url=${encodedUrl}&name=${encodedName}")
    }
}
