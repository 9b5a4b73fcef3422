/*
 * Keeps favorite item IDs as one string set in Preferences DataStore and exposes them as a flow.
 * Each mutator rewrites the whole set within a single edit, so the read and the write of the set
 * happen together.
 */
package com.beltanex.jeyvisionpro.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringSetPreferencesKey
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * DataStore-backed favorites set.
 */
@Singleton
class FavoritesStore @Inject constructor(
    private val dataStore: DataStore<Preferences>,
) {
    /**
     * Emits an empty set while the key is unset, and a new set after each edit.
     */
    val favoriteIds: Flow<Set<String>> = dataStore.data.map { it[KEY_FAVORITE_IDS] ?: emptySet() }

    suspend fun add(itemId: String) {
        dataStore.edit { prefs ->
            prefs[KEY_FAVORITE_IDS] = (prefs[KEY_FAVORITE_IDS] ?: emptySet()) + itemId
        }
    }

    suspend fun remove(itemId: String) {
        dataStore.edit { prefs ->
            prefs[KEY_FAVORITE_IDS] = (prefs[KEY_FAVORITE_IDS] ?: emptySet()) - itemId
        }
    }

    suspend fun toggle(itemId: String) {
        dataStore.edit { prefs ->
            val current = prefs[KEY_FAVORITE_IDS] ?: emptySet()
            // Membership is checked inside the edit, so the add-or-remove choice uses the stored
            // set, not a possibly stale value from the flow.
            prefs[KEY_FAVORITE_IDS] = if (itemId in current) current - itemId else current + itemId
        }
    }

    companion object {
        private val KEY_FAVORITE_IDS: Preferences.Key<Set<String>> = stringSetPreferencesKey("favorite_ids")
    }
}
