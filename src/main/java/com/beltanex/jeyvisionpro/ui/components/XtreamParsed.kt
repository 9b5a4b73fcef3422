package com.beltanex.jeyvisionpro.ui.components

/**
 * Parsed Xtream server and credentials.
 */
data class XtreamParsed(
    val server:   String,
    val username: String,
    val password: String,
)
