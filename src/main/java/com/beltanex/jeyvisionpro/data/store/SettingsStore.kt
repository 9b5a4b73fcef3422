/*
 * Stores playback and display preferences in a Preferences DataStore and exposes each one as a
 * Flow that emits again whenever the stored data changes. A key that is unset reads as a fixed
 * default. Each setter writes one key in an atomic edit and returns the updated snapshot.
 */
package com.beltanex.jeyvisionpro.data.store

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

@Singleton
class SettingsStore @Inject constructor(
    private val dataStore: DataStore<Preferences>
) {
    companion object {
        private val KEY_LANGUAGE = stringPreferencesKey("language")
        private val KEY_AUTOPLAY = booleanPreferencesKey("autoplay")
        private val KEY_BUFFER_SIZE = stringPreferencesKey("buffer_size")
        private val KEY_THEME = stringPreferencesKey("theme")
        private val KEY_LAST_PLAYLIST_ID = stringPreferencesKey("last_playlist_id")

        /**
         * System locales not in this set fall back to "en".
         */
        private val SUPPORTED_LANGUAGES = setOf("it", "en", "es", "fr", "pt", "de", "nl")
    }

    /**
     * While no language is saved, the default is worked out again on each emission, so a changed
     * system locale shows up in later emissions.
     */
    val language: Flow<String> = dataStore.data.map { prefs ->
        prefs[KEY_LANGUAGE] ?: detectSystemLanguage()
    }

    val autoplay: Flow<Boolean> = dataStore.data.map { prefs ->
        prefs[KEY_AUTOPLAY] ?: true
    }

    val bufferSize: Flow<String> = dataStore.data.map { prefs ->
        prefs[KEY_BUFFER_SIZE] ?: "medium"
    }

    val theme: Flow<String> = dataStore.data.map { prefs ->
        prefs[KEY_THEME] ?: "dark"
    }

    /**
     * Stays null until setLastPlaylistId is first called. No method here removes it.
     */
    val lastPlaylistId: Flow<String?> = dataStore.data.map { prefs ->
        prefs[KEY_LAST_PLAYLIST_ID]
    }

    private fun detectSystemLanguage(): String {
        // This takes only the language code, so a region such as de_AT gives "de" and still
        // matches the set.
        val systemLocale = Locale.getDefault().language
        return if (systemLocale in SUPPORTED_LANGUAGES) systemLocale else "en"
    }

    /**
     * The value is stored as given, even if it is not in SUPPORTED_LANGUAGES.
     */
    suspend fun setLanguage(value: String): Preferences =
        dataStore.edit { it[KEY_LANGUAGE] = value }

    suspend fun setAutoplay(value: Boolean): Preferences =
        dataStore.edit { it[KEY_AUTOPLAY] = value }

    suspend fun setBufferSize(value: String): Preferences =
        dataStore.edit { it[KEY_BUFFER_SIZE] = value }

    suspend fun setTheme(value: String): Preferences =
        dataStore.edit { it[KEY_THEME] = value }

    suspend fun setLastPlaylistId(value: String): Preferences =
        dataStore.edit { it[KEY_LAST_PLAYLIST_ID] = value }
}
