/*
 * Exposes the store's favorite item ids as a StateFlow and forwards toggle requests to the store.
 * Collection starts when the ViewModel is created, and the set is empty until the store first
 * emits.
 */
package com.beltanex.jeyvisionpro.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.beltanex.jeyvisionpro.data.store.FavoritesStore

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class FavoritesViewModel @Inject constructor(
    private val favoritesStore: FavoritesStore,
) : ViewModel() {

    // Eagerly starts collecting at VM init.
    val favoriteIds: StateFlow<Set<String>> = favoritesStore.favoriteIds
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptySet())

    /**
     * Runs on viewModelScope, so a toggle still pending when the ViewModel is cleared is
     * cancelled; the result shows up only once the store's flow emits it.
     */
    fun toggle(itemId: String) {
        viewModelScope.launch { favoritesStore.toggle(itemId) }
    }
}
