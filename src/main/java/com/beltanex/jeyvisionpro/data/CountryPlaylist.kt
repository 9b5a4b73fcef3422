package com.beltanex.jeyvisionpro.data

/** A country of the free channel lists: ISO code, flag, Italian name and an optional XMLTV guide. */
data class CountryPlaylist(
    val code: String,
    val flag: String,
    val name: String,
    val epgUrl: String? = null
)
