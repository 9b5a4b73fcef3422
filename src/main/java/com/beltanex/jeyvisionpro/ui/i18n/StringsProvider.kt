/*
 * Publishes the current AppStrings as a read-only flow that setLanguage replaces.
 */
package com.beltanex.jeyvisionpro.ui.i18n

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

object StringsProvider {
    private val _current = MutableStateFlow<AppStrings>(IT)
    val current: StateFlow<AppStrings> = _current

    fun setLanguage(code: String) {
        // Unmapped codes fall back to IT.
        _current.value = translations[code] ?: IT
    }
}
