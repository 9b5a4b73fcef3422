package com.beltanex.jeyvisionpro.ui.i18n

import androidx.compose.runtime.staticCompositionLocalOf

/** The table of the language in use; the nav host provides [StringsProvider.current]. */
val LocalStrings = staticCompositionLocalOf { defaultStrings() }

fun defaultStrings(): AppStrings = IT
