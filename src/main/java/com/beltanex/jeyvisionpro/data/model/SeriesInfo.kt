/*
 * Describes a series with a required id and name, optional text and image details, and seasons
 * that default to empty.
 */
package com.beltanex.jeyvisionpro.data.model

data class SeriesInfo(
    val id: String,
    val name: String,
    val logoUrl: String? = null,
    val plot: String? = null,
    val cast: String? = null,
    val director: String? = null,
    val genre: String? = null,
    val releaseDate: String? = null,
    val rating: String? = null,
    val backdropUrl: String? = null,
    val youtubeTrailer: String? = null,
    val seasons: List<Season> = emptyList(),
)
