package com.beltanex.jeyvisionpro.ui.screens

import android.net.Uri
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
        // Encoding keeps "&", "=", "?" and "/" inside the values from breaking the route; the name
        // is Uri-encoded ("a+ b&c" becomes "a%2B%20b%26c") so that its spaces and '+' stay apart.
        val encodedUrl = URLEncoder.encode(item.url, "UTF-8")
        val encodedName = Uri.encode(item.name)
        navController.navigate("content_detail/${playlistId}/${item.id}/${contentTypeName}?url=${encodedUrl}&name=${encodedName}")
    }
}
