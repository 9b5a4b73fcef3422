package com.beltanex.jeyvisionpro.ui.i18n

/** All string tables, keyed by language code; Italian ([IT]) is the default. */
val translations: Map<String, AppStrings> = mapOf(
    "it" to IT,
    "en" to EN,
    "es" to ES,
    "fr" to FR,
    "pt" to PT,
    "de" to DE,
    "nl" to NL,
)
