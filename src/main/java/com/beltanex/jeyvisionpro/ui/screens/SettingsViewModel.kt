/*
 * Exposes the app's saved settings as StateFlows for the settings screen and writes changes back
 * through the two stores. Each flow starts eagerly in viewModelScope with a fallback value, so the
 * UI has something to show before the store first emits. Language is the only setting with side
 * effects: the init collector copies every stored value into StringsProvider, and setLanguage also
 * applies the code as the application locale.
 */
package com.beltanex.jeyvisionpro.ui.screens

import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.beltanex.jeyvisionpro.data.store.HistoryStore
import com.beltanex.jeyvisionpro.data.store.SettingsStore
import com.beltanex.jeyvisionpro.ui.i18n.StringsProvider
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class SettingsViewModel @Inject constructor(
    private val settingsStore: SettingsStore,
    private val historyStore: HistoryStore,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Falls back to English when the device language is not one of the seven supported codes; for
     * example, a device set to Japanese yields "en" and one set to German yields "de".
     */
    private fun detectDefault(): String {
        val lang = Locale.getDefault().language
        return if (lang in listOf("it", "en", "es", "fr", "pt", "de", "nl")) lang else "en"
    }

    /**
     * On API 33 and later the platform LocaleManager sets the locale; older releases go through
     * AppCompatDelegate instead.
     */
    private fun applyLocale(code: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.getSystemService(LocaleManager::class.java)
                ?.applicationLocales = LocaleList.forLanguageTags(code)
        } else {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(code))
        }
    }

    /**
     * Eager sharing keeps collecting for the ViewModel's whole life, and detectDefault() is shown
     * only until the store's first emission.
     */
    val language: StateFlow<String> = settingsStore.language
        .stateIn(viewModelScope, SharingStarted.Eagerly, detectDefault())

    init {
        viewModelScope.launch {
            settingsStore.language.collect { StringsProvider.setLanguage(it) }
        }
    }
    /**
     * Saves the code first, then updates StringsProvider right away instead of waiting for the
     * init collector, and only then changes the app locale.
     */
    fun setLanguage(code: String) {
        viewModelScope.launch {
            settingsStore.setLanguage(code)
            StringsProvider.setLanguage(code)
            applyLocale(code)
        }
    }

    val autoplay: StateFlow<Boolean> = settingsStore.autoplay
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    fun setAutoplay(value: Boolean) {
        viewModelScope.launch { settingsStore.setAutoplay(value) }
    }

    /**
     * Stored as a free-form string: "medium" is shown until the store emits, and setBufferSize
     * saves any string unchecked.
     */
    val bufferSize: StateFlow<String> = settingsStore.bufferSize
        .stateIn(viewModelScope, SharingStarted.Eagerly, "medium")
    fun setBufferSize(value: String) {
        viewModelScope.launch { settingsStore.setBufferSize(value) }
    }

    val historyEnabled: StateFlow<Boolean> = historyStore.isEnabled
        .stateIn(viewModelScope, SharingStarted.Eagerly, true)
    fun setHistoryEnabled(value: Boolean) {
        viewModelScope.launch { historyStore.setEnabled(value) }
    }
}
