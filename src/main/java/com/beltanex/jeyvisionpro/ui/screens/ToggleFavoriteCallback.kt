package com.beltanex.jeyvisionpro.ui.screens

import com.beltanex.jeyvisionpro.data.model.PlaylistItem

// Callback adapter per il toggle dei preferiti

class ToggleFavoriteCallback(
    private val favoritesViewModel: FavoritesViewModel,
    private val item: PlaylistItem
) : () -> Unit {
    /**
     * Toggling goes by id alone, so items sharing an id share one favorite state.
     */
    override fun invoke() {
        favoritesViewModel.toggle(item.id)
    }
}
