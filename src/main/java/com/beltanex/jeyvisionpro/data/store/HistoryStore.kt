/*
 * Keeps a viewing history as one JSON string in a Preferences DataStore, beside an on/off flag.
 * Both flows decode on every preferences emission, while each write runs in a DataStore edit that
 * decodes, changes and re-encodes the whole list.
 */
package com.beltanex.jeyvisionpro.data.store

import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Cronologia di visione persistente su Preferences DataStore (locale), serializzata in JSON
 * sotto la chiave "history_json" con un massimo di 500 voci (le più recenti per lastWatched).
 */
@Singleton
class HistoryStore @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    private val moshi = Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
    private val listType = Types.newParameterizedType(List::class.java, HistoryEntry::class.java)
    private val adapter = moshi.adapter<List<HistoryEntry>>(listType)

    /**
     * Entries are sorted newest first on each read, because the stored list keeps insertion order
     * until the cap trims it.
     */
    val entries: Flow<List<HistoryEntry>> = dataStore.data.map { prefs ->
        parse(prefs[KEY_JSON]).sortedByDescending { it.lastWatched }
    }

    /**
     * History counts as enabled while the flag has never been set.
     */
    val isEnabled: Flow<Boolean> = dataStore.data.map { prefs -> prefs[KEY_ENABLED] ?: true }

    private fun parse(raw: String?): List<HistoryEntry> {
        if (raw.isNullOrEmpty()) return emptyList()
        // A decode failure is logged and yields an empty list, so the next recordView or remove
        // overwrites the corrupt JSON.
        return try { adapter.fromJson(raw) ?: emptyList() } catch (e: Throwable) { Log.w(TAG, "History JSON corrotto, reset: ${e.message}"); emptyList() }
    }

    suspend fun recordView(entry: HistoryEntry) {
        // While history is disabled the edit returns without changing anything, so the view is
        // dropped.
        dataStore.edit { prefs ->
            if (prefs[KEY_ENABLED] == false) return@edit
            val list = parse(prefs[KEY_JSON]).toMutableList()
            val idx = list.indexOfFirst { it.itemId == entry.itemId }
            if (idx >= 0) {
                val prev = list[idx]
                // A repeat view replaces the entry in place, keeping the old name if the new one
                // is empty and the old logo if the new one is null.
                list[idx] = entry.copy(name = entry.name.ifEmpty { prev.name }, logoUrl = entry.logoUrl ?: prev.logoUrl)
            } else {
                list.add(entry)
            }
            // With 501 entries, the 500 with the latest lastWatched survive, which can drop the
            // new entry if it is the oldest.
            val capped = if (list.size > MAX_ENTRIES) list.sortedByDescending { it.lastWatched }.take(MAX_ENTRIES) else list
            prefs[KEY_JSON] = adapter.toJson(capped)
        }
    }

    suspend fun remove(itemId: String) {
        dataStore.edit { prefs ->
            val cleaned = parse(prefs[KEY_JSON]).filter { it.itemId != itemId }
            prefs[KEY_JSON] = adapter.toJson(cleaned)
        }
    }

    suspend fun clear() {
        // Only the JSON key is removed, so the enabled flag is kept.
        dataStore.edit { prefs -> prefs.remove(KEY_JSON) }
    }

    suspend fun setEnabled(value: Boolean) {
        dataStore.edit { prefs -> prefs[KEY_ENABLED] = value }
    }

    companion object {
        private const val MAX_ENTRIES = 500
        private const val TAG = "HistoryStore"
        private val KEY_JSON = stringPreferencesKey("history_json")
        private val KEY_ENABLED = booleanPreferencesKey("history_enabled")
    }
}
