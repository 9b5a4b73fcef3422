package com.beltanex.jeyvisionpro.data

/** A continent of the free channel lists, named in Italian (the key of continentNames). */
data class ContinentGroup(
    val continent: String,
    val countries: List<CountryPlaylist>
)
