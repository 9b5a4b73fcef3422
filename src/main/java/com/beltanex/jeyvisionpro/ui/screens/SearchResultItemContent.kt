/*
 * Renders one search hit in a lazy list as a clickable card, and a tap on it opens the player
 * route. The hit is read from the list by index and its body is drawn by SearchResultCardContent.
 * The click builds a query string that carries the stream URL, name, playlist id, item id and
 * content type name.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import java.net.URLEncoder

@Composable
fun LazyItemScope.SearchResultItemContent(index: Int, items: List<SearchResult>, navController: NavController) {
    // index must lie within items, or the list access throws.
    val result = items[index]
    val item = result.item

    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(10.dp))
            .clickable {
                // Both parts are encoded so & or ? in the URL or name cannot split the route's
                // query string.
                val encodedUrl = URLEncoder.encode(item.url, "UTF-8")
                // URLEncoder form-encodes a space as "+", while Uri.encode writes "%20", so spaces
                // arrive differently in the url and name parameters.
                val encodedName = Uri.encode(item.name)
                navController.navigate(
                    "player?url=$encodedUrl&name=$encodedName&playlistId=${result.playlistId}" +
                        "&itemId=${item.id}&contentType=${item.contentType.name}"
                )
            },
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
    ) {
        SearchResultCardContent(item = item, result = result)
    }
}
