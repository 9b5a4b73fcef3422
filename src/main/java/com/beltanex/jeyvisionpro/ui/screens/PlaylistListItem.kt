/*
 * Renders one playlist row of a lazy list as a clickable rounded card, chosen by index from the
 * playlist list given at construction. The class is itself a composable (LazyItemScope, Int)
 * lambda, so it can be passed wherever that item content type is expected. Tapping runs a
 * navigation action for the playlist, and the card body gets the view model, strings and the
 * shared playlistToDelete state.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController

import com.beltanex.jeyvisionpro.data.model.Playlist
import com.beltanex.jeyvisionpro.ui.i18n.AppStrings
import com.beltanex.jeyvisionpro.ui.theme.JeyVisionCard

class PlaylistListItem(
    private val items: List<Playlist>,
    private val navController: NavController,
    private val viewModel: HomeViewModel,
    private val strings: AppStrings,
    private val playlistToDelete: MutableState<Playlist?>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(itemScope: LazyItemScope, index: Int) {
        // An index outside items throws, so the list must be sized to items.
        val playlist = this.items[index]
        val cardModifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(12.dp))
        // Keying remember on navController and playlist keeps the same click action across
        // recompositions and rebuilds it only when either changes.
        val onClick = remember(this.navController, playlist) { PlaylistNavigateAction(this.navController, playlist) }
        Card(
            modifier = cardModifier.clickable(onClick = onClick),
            colors = CardDefaults.cardColors(containerColor = JeyVisionCard),
        ) {
            PlaylistCardBody(
                playlist = playlist,
                viewModel = this.viewModel,
                strings = this.strings,
                playlistToDelete = this.playlistToDelete,
            )
        }
    }
}
