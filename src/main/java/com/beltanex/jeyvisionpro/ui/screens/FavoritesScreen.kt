/*
 * Shows the user's favorite playlist entries by joining the favorite ids from FavoritesViewModel
 * with the playlists from HomeViewModel, both collected as Compose state. The joined list is
 * rebuilt only when either source changes. It is then shown as a count header followed by either
 * an empty-state message or a lazy list of cards. Tapping a card navigates to a content detail
 * route built from the playlist id, item id, content type, url and name. Tapping its star calls
 * toggle with the item id, and any change to favoriteIds recomposes the list.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.data.model.PlaylistItem
import com.beltanex.jeyvisionpro.ui.i18n.LocalStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionDark
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionPrimary
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionText
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionTextSecondary

@Composable
fun FavoritesScreen(
    navController: NavController,
    favoritesViewModel: FavoritesViewModel = viewModel(),
    homeViewModel: HomeViewModel = viewModel()
) {
    val strings = LocalStrings.current
    // Favorites are plain item ids with no playlist attached, so an id present in several
    // playlists matches in each of them.
    val favoriteIds by favoritesViewModel.favoriteIds.collectAsState()
    val playlists by homeViewModel.playlists.collectAsState()

    // Rebuild favorite items whenever favorites or playlists change.
    // Deduplicate by playlist id and item id.
    val favoriteItems = remember(favoriteIds, playlists) {
        // Returning early when there are no favorite ids skips walking every playlist's items.
        if (favoriteIds.isEmpty()) emptyList()
        else {
            // Each match is paired with its owning playlist id, which the detail route needs
            // later. With the combined key, item a1 listed twice in playlist p1 collapses to one
            // entry, but a1 in p2 stays as a separate entry.
            playlists.flatMap { playlist ->
                playlist.items
                    .filter { favoriteIds.contains(it.id) }
                    .map { item -> item to playlist.id }
            }.distinctBy { (item, playlistId) -> "$playlistId:${item.id}" }
        }
    }

    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(JeyVisionDark)
            .padding(16.dp)
    ) {
        // Header
        Text(
            text = strings.favorites,
            fontSize = 24.sp,
            fontWeight = FontWeight.Bold,
            color = JeyVisionText
        )
        Spacer(modifier = Modifier.height(4.dp))
        // The count is taken after deduplication, so one favorite id found in two playlists counts
        // as two items.
        Text(
            text = "${favoriteItems.size} ${strings.contentItems}",
            color = JeyVisionTextSecondary,
            fontSize = 13.sp
        )
        Spacer(modifier = Modifier.height(12.dp))

        // This branch shows both when no ids are favorited and when favorited ids match no loaded
        // playlist item.
        if (favoriteItems.isEmpty()) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(strings.noFavorites, color = JeyVisionTextSecondary, fontSize = 18.sp)
                    Spacer(modifier = Modifier.height(8.dp))
                    Text(
                        strings.noFavoritesHint,
                        color = JeyVisionTextSecondary.copy(alpha = 0.7f),
                        fontSize = 14.sp
                    )
                }
            }
        } else {
            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                // The key matches the distinctBy key used above, so keys stay unique, which
                // LazyColumn requires. Removal passes only the item id, so if toggle drops it from
                // favoriteIds, every card sharing that id disappears together. In the route, the
                // url is form-encoded by URLEncoder, which turns spaces into plus signs. The name
                // goes through Uri.encode, which uses percent escapes instead.
                items(favoriteItems, key = { "${it.second}:${it.first.id}" }) { (item, playlistId) ->
                    FavoriteItemCard(
                        item = item,
                        onRemove = { favoritesViewModel.toggle(item.id) },
                        onClick = {
                            val encodedUrl = java.net.URLEncoder.encode(item.url, "UTF-8")
                            val encodedName = android.net.Uri.encode(item.name)
                            navController.navigate(
                                "content_detail/$playlistId/${item.id}/${item.contentType.name}?url=$encodedUrl&name=$encodedName"
                            )
                        }
                    )
                }
            }
        }
    }
}

/**
 * A stateless row for one favorite: logo or initials badge, name and optional group, and a star
 * button. It only forwards clicks to the callbacks it is given.
 */
@Composable
private fun FavoriteItemCard(
    item: PlaylistItem,
    onRemove: () -> Unit,
    onClick: () -> Unit
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(8.dp))
            .clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = JeyVisionCard)
    ) {
        Row(
            modifier = Modifier.padding(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both a null and an empty logoUrl fall back to the initials badge instead of
            // attempting an image load.
            if (!item.logoUrl.isNullOrEmpty()) {
                AsyncImage(
                    model = item.logoUrl,
                    contentDescription = item.name,
                    modifier = Modifier.size(44.dp).clip(RoundedCornerShape(8.dp)),
                    contentScale = ContentScale.Crop
                )
            } else {
                Box(
                    modifier = Modifier
                        .size(44.dp)
                        .clip(CircleShape)
                        .background(JeyVisionPrimary.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    // Uses the first two characters, so a name like news shows NE. A one-character
                    // name shows as it is, and an empty name leaves the badge blank.
                    Text(
                        item.name.take(2).uppercase(),
                        color = JeyVisionPrimary,
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            Spacer(modifier = Modifier.width(10.dp))

            // The weight gives this column all leftover width, which keeps the star pinned at the
            // right edge while long names are cut with an ellipsis.
            Column(modifier = Modifier.weight(1f)) {
                Text(
                    item.name,
                    color = JeyVisionText,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                // The group line is only added when groupTitle is non-null, so cards without a
                // group are shorter.
                item.groupTitle?.let { group ->
                    Text(
                        group,
                        color = JeyVisionTextSecondary,
                        fontSize = 11.sp
                    )
                }
            }

            // The star is always drawn filled because every card on this screen is a favorite;
            // pressing it triggers onRemove.
            IconButton(onClick = onRemove, modifier = Modifier.size(36.dp)) {
                Icon(
                    Icons.Default.Star,
                    contentDescription = "Unfavorite",
                    tint = Color(0xFFFFD700)
                )
            }
        }
    }
}
